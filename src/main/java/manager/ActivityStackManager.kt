package manager

import android.app.Activity

/** The activities alive, oldest first. */
object ActivityStackManager {
    @JvmField
    val instance = this

    private val activities = mutableListOf<Activity>()

    @JvmStatic
    fun getInstance() = this

    fun push(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every open activity of [clazz]. */
    fun finishActivity(clazz: Class<out Activity>) = activities.filter { it.javaClass == clazz }.forEach { it.finish() }
}
