package utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Tells how far back a "yyyy-MM-dd HH:mm:ss" time lies, to pick its display form. */
object DateUtils {
    private fun parse(time: String): Calendar? = try {
        Calendar.getInstance().apply { this.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)!! }
    } catch (e: ParseException) {
        null
    }

    /** Today: the time alone is enough. */
    @JvmStatic
    fun isTimeOnly(time: String): Boolean {
        val now = Calendar.getInstance()
        return parse(time)?.let { it.get(Calendar.YEAR) == now.get(Calendar.YEAR) && it.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) } == true
    }

    /** This year: month, day and time. */
    @JvmStatic
    fun isMonthDayTime(time: String) = parse(time)?.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)

    /** Any other valid time: the full date to the minute. */
    @JvmStatic
    fun isYearMinuteTime(time: String) = parse(time) != null
}
