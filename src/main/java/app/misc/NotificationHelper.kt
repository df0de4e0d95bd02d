/*
 * Builds and posts the app's two notifications, each on its own channel. One is ongoing and shows
 * the step count from BalanceStore. The other is the daily reminder, which clears itself when
 * tapped. Both posting methods create their channel first, then build the notification with
 * NotificationCompat. openSettings takes the user to the system screen where these notifications
 * are turned on or off.
 */
package app.misc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gold.manage.jpgjth.R
import java.util.Calendar

/** The app's notifications: the resident one its services keep (today's steps) and the daily reminders. */
object NotificationHelper {
    /**
     * Fixed ids: posting again under the same id replaces that notification instead of adding a
     * second one.
     */
    const val RESIDENT_ID = 1001
    const val REMIND_ID = 1002
    private const val CHANNEL_RESIDENT = "resident"
    private const val CHANNEL_REMIND = "remind"

    /**
     * From Android O a notification needs its channel, so this runs before every post. Creating a
     * channel that already exists keeps its earlier importance. Reminders get default importance,
     * and the resident notification gets low importance.
     */
    private fun channel(context: Context, id: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = if (id == CHANNEL_REMIND) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_LOW
            manager.createNotificationChannel(NotificationChannel(id, context.getString(R.string.notification_channel_name), importance))
        }
    }

    /** Posts the resident notification with today's steps; with [foreground] it keeps [service] in the foreground. */
    @JvmStatic
    fun showResident(service: Service, foreground: Boolean) {
        channel(service, CHANNEL_RESIDENT)
        val notification = NotificationCompat.Builder(service, CHANNEL_RESIDENT)
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(service.getString(R.string.notification_top_text))
            .setContentText(service.getString(R.string.current_day_step, BalanceStore.getInstance().getStepCount()))
            .setOngoing(true)
            .build()
        // The foreground path posts through startForeground without checking whether notifications
        // are enabled. The other path posts nothing while they are off.
        if (foreground) {
            service.startForeground(RESIDENT_ID, notification)
        } else if (NotificationManagerCompat.from(service).areNotificationsEnabled()) {
            NotificationManagerCompat.from(service).notify(RESIDENT_ID, notification)
        }
    }

    /** Posts the daily reminder: the morning one before noon, the evening one after. */
    @JvmStatic
    fun showReminder(context: Context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
        channel(context, CHANNEL_REMIND)
        // Uses the device's local hour: 11:59 gives the morning text, and 12:00 gives the evening
        // one.
        val morning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12
        val notification = NotificationCompat.Builder(context, CHANNEL_REMIND)
            .setSmallIcon(R.drawable.ic_placeholder)
            .setContentTitle(context.getString(R.string.remind_tips))
            .setContentText(context.getString(if (morning) R.string.morning_9_30_remind else R.string.evening_8_30_remind))
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(REMIND_ID, notification)
    }

    /** Opens the system settings of the app's notifications (of [channelId] when there is one). */
    @JvmStatic
    fun openSettings(activity: android.app.Activity?, channelId: String) {
        // A null activity does nothing. An empty channelId opens the app-wide notification page
        // instead of one channel's page.
        activity ?: return
        val intent = android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.packageName)
        if (channelId.isNotEmpty()) intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channelId)
        activity.startActivity(intent)
    }
}
