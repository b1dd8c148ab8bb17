/*
 * Forwards activity add and remove calls to ActivityStackManager; getInstance hands Java callers
 * the same object.
 */
package app.common.core.manager

import android.app.Activity
import manager.ActivityStackManager

object AppManager {
    @JvmStatic
    fun getInstance() = this

    fun addActivity(activity: Activity) = ActivityStackManager.push(activity)

    fun removeActivity(activity: Activity) = ActivityStackManager.remove(activity)
}
