package app.misc

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    /** Whether the two times fall on the same calendar day here. */
    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val day1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val day2 = Calendar.getInstance().apply { timeInMillis = time2 }
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
    }

    /** A count of seconds as mm:ss, or HH:mm:ss from an hour on. */
    @JvmStatic
    fun format(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** A length of time in the given date pattern (e.g. mm:ss). */
    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** A time left in milliseconds as mm:ss (HH:mm:ss from an hour on). */
    @JvmStatic
    fun formatCountdown(millis: Long): String = format((millis / 1000).toInt())

    /** Calendar days from [from] to [to] (0 on the same day). */
    @JvmStatic
    fun daysBetween(from: Long, to: Long): Long {
        val day = { t: Long -> Calendar.getInstance().apply { timeInMillis = t; set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis }
        return Math.round((day(to) - day(from)).toDouble() / DateUtils.DAY_IN_MILLIS)
    }
}
