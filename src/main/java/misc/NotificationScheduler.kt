package misc

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.gold.manage.jpgjth.R
import java.util.Calendar

/** Reminders through the alarm manager: at the alarm, [Receiver] posts the message as a notification. */
object NotificationScheduler {
    private const val EXTRA_MESSAGE = "message"
    private const val CHANNEL = "reminder"
    private const val ONCE = 0

    /** A reminder every [interval] from [triggerAt]; one per hour of the day. */
    @JvmStatic
    fun scheduleRepeating(context: Context, message: String, triggerAt: Long, interval: Long) {
        val hour = Calendar.getInstance().apply { timeInMillis = triggerAt }.get(Calendar.HOUR_OF_DAY)
        alarms(context).setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, interval, pending(context, message, hour + 1))
    }

    /** Drops the repeating reminders and leaves one reminder a day from now. */
    @JvmStatic
    fun scheduleOnce(context: Context, message: String) {
        for (hour in 0..23) alarms(context).cancel(pending(context, message, hour + 1))
        alarms(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pending(context, message, ONCE))
    }

    @JvmStatic
    fun getInstance(): NotificationScheduler = this

    /** The next seven days (year, month as Calendar counts it, day), to remind the user to withdraw on. */
    fun getRemindDates(): List<Triple<Int, Int, Int>> {
        val calendar = Calendar.getInstance()
        return (1..7).map {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }
    }

    /** A reminder in the phone's calendar from [start] to [end], alerting [minutesBefore] minutes before. */
    fun addReminder(context: Context?, title: String, description: String, start: Long, end: Long, minutesBefore: Int) =
        ReminderManager.getInstance().scheduleReminder(context, title, description, start, end, minutesBefore)

    private fun alarms(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun pending(context: Context, message: String, code: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context, code,
            Intent(context, Receiver::class.java).putExtra(EXTRA_MESSAGE, message),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
            }
            val notification = NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(intent.getStringExtra(EXTRA_MESSAGE))
                .setAutoCancel(true)
                .build()
            manager.notify(CHANNEL.hashCode(), notification)
        }
    }
}
