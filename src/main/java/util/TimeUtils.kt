package util

object TimeUtils {
    /** A countdown as "mm:ss", or "HH:mm:ss" from one hour up. */
    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) "%02d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }

    @JvmStatic
    fun format(seconds: Int) = formatSeconds(seconds)
}
