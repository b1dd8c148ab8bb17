/*
 * Java-static checks on an activity's state, where a destroyed activity also counts as finishing.
 */
package g7

import android.app.Activity

object ActivityUtils {
    @JvmStatic
    fun isDestroyed(activity: Activity) = activity.isDestroyed

    @JvmStatic
    fun isFinishing(activity: Activity) = activity.isFinishing || activity.isDestroyed
}
