package utils

import android.os.SystemClock

/** Drops a second tap that follows the last accepted one within 500 ms, app-wide (a clock set back accepts the tap). */
object ClickGuard {
    private const val INTERVAL = 500L
    private var last: Long? = null

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (last.let { it != null && now - it in 0 until INTERVAL }) return true
        last = now
        return false
    }
}
