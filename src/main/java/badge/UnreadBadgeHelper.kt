package badge

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calrelor.shoppingmall.R

/**
 * The launcher icon's unread badge. Launchers take the count from the app's notifications, so a
 * silent notification carries it ([notification], or one built here) and is removed at 0.
 */
class UnreadBadgeHelper {
    fun updateBadge(app: Application, notification: Notification?, count: Int) {
        val manager = NotificationManagerCompat.from(app)
        if (count <= 0) {
            manager.cancel(BADGE_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, "未读消息", NotificationManager.IMPORTANCE_MIN).apply { setShowBadge(true) })
        }
        manager.notify(BADGE_ID, (notification ?: NotificationCompat.Builder(app, CHANNEL).setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("您有${count}条未读消息").build()).apply { number = count })
    }

    fun clearBadge(app: Application, notification: Notification?, count: Int) = updateBadge(app, notification, count)

    private companion object {
        const val CHANNEL = "unread_badge"
        const val BADGE_ID = 1001
    }
}
