/*
 * Keeps a single wake-up alarm set for the next fixed reminder time. When it fires, the receiver
 * it targets calls update again, so the alarm is set anew each time while reminders stay on.
 */
package misc

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pelvivel.superpower.app.SuperPowerApplication
import java.util.Calendar

/** The daily reminders, at 9:30 and 20:30, while reminders are on. */
object RemindAlarm {
    private val TIMES = listOf(9 to 30, 20 to 30)

    /** The first reminder time after [now]. */
    @JvmStatic
    fun nextTime(now: Long): Long {
        // Each candidate starts again from now, so they are tried as today 9:30, today 20:30,
        // tomorrow 9:30, tomorrow 20:30; at 21:00 the result is tomorrow 9:30.
        val cal = Calendar.getInstance()
        for (day in 0..1) {
            for ((hour, minute) in TIMES) {
                cal.timeInMillis = now
                cal.add(Calendar.DAY_OF_YEAR, day)
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                // Strictly later, so a call at exactly 9:30:00.000 gives 20:30 and not the same
                // instant.
                if (cal.timeInMillis > now) return cal.timeInMillis
            }
        }
        // Reached only if no candidate passed the check; the last one tried was tomorrow at 20:30.
        return cal.timeInMillis
    }

    /** Sets the next reminder when reminders are on, else cancels it. */
    @JvmStatic
    fun update() {
        val context = SuperPowerApplication.getInstance()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The request code, intent and flags are the same on each call, so this pending intent
        // matches the earlier one: set replaces that alarm and cancel finds it.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, RemindAlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (SettingsPrefs.isRemindOn()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime(System.currentTimeMillis()), pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
        }
    }
}
