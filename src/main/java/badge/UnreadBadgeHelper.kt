package badge

import android.app.Application
import android.app.Notification
import android.content.Intent

/** The unread count on the launcher icon, through the launchers' common badge broadcast. */
class UnreadBadgeHelper {

    /** [notification], when given, carries the count too (launchers that read it from the notification). */
    fun updateBadge(app: Application, notification: Notification?, count: Int) {
        notification?.number = count
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component ?: return
        app.sendBroadcast(
            Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", launcher.packageName)
                .putExtra("badge_count_class_name", launcher.className)
        )
    }

    fun clearBadge(app: Application, notification: Notification?, count: Int) = updateBadge(app, notification, count)
}
