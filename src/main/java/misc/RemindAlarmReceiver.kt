package misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.misc.NotificationHelper

/** A daily reminder is due: it is posted while reminders are on, and the next one is set. */
class RemindAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SettingsPrefs.isRemindOn()) {
            NotificationHelper.showReminder(context)
        }
        RemindAlarm.update()
    }
}
