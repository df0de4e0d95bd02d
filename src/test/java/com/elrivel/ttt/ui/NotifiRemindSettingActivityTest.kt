/*
 * Drives the notification and reminder settings screen and the reminder alarm through Robolectric
 * shadows of AlarmManager and NotificationManager. Switch clicks write SettingsPrefs and set or
 * cancel the alarm. Firing the alarm's saved intent posts the reminder and schedules the next one.
 * The stored settings and the switches are compared after clicks, after a day-change broadcast,
 * and after a pause and resume. RemindAlarm.nextTime is checked against fixed clock times.
 */
package com.elrivel.ttt.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Switch
import app.misc.NotificationHelper
import com.elrivel.ttt.R
import misc.RemindAlarm
import misc.SettingsPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotifiRemindSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are declared with get(), so every use looks the system service up again rather than
     * holding one shadow.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun remindSwitchSetsTheReminderThatFires() {
        val activity = Robolectric.buildActivity(NotifiRemindSettingActivity::class.java).setup().get()
        val remind = activity.findViewById<Switch>(R.id.sw_remind)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_notify).visibility)
        // Reminders start on, so the first click turns them off and the second turns them back on.
        assertTrue(remind.isChecked)

        remind.performClick()
        assertFalse(SettingsPrefs.isRemindOn())
        // Turning reminders off must also cancel the pending alarm, not just clear the stored
        // flag.
        assertNull(alarms.nextScheduledAlarm)

        remind.performClick()
        val alarm = alarms.nextScheduledAlarm!!
        // The scheduled time is the one RemindAlarm.nextTime gives for the current time.
        assertEquals(RemindAlarm.nextTime(System.currentTimeMillis()), alarm.triggerAtTime)

        // the alarm goes off: the reminder is posted and the next one set
        val fired = shadowOf(alarm.operation).savedIntent
        // Rebroadcasting the PendingIntent's saved intent delivers it to its receiver as the alarm
        // would, and idling the main looper lets the receiver run before the checks.
        app.sendBroadcast(Intent(fired))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(notifications.getNotification(NotificationHelper.REMIND_ID))
        // A new pending alarm after firing shows that the receiver schedules the following
        // reminder.
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun masterSwitchTurnsEveryNotificationSwitchOffAndTheGlobalOneStays() {
        val activity = Robolectric.buildActivity(NotifiRemindSettingActivity::class.java).setup().get()
        // Turning the master switch off pulls the window, remind and option switches off with it,
        // both on screen and in storage.
        activity.findViewById<Switch>(R.id.sw_master).performClick()
        for (id in listOf(R.id.sw_window, R.id.sw_remind, R.id.sw_option)) {
            assertFalse(activity.findViewById<Switch>(id).isChecked)
        }
        assertFalse(SettingsPrefs.isWindowOn() || SettingsPrefs.isRemindOn() || SettingsPrefs.isOptionOn())
        // The global flag is kept apart from the master switch and is left on.
        assertTrue(SettingsPrefs.isGlobalOn())

        // another part of the app changed a setting: the screen shows it on the day-change broadcast
        SettingsPrefs.setOptionOn(true)
        // The screen reloads its switches from SettingsPrefs on this broadcast action, so a change
        // made elsewhere shows without reopening the screen.
        activity.sendBroadcast(Intent("action:sn_day_changed"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<Switch>(R.id.sw_option).isChecked)
    }

    @Test
    fun returningShowsEachStoredSettingAsItIs() {
        // The screen is paused first so that resume has to reload the switches from storage.
        val controller = Robolectric.buildActivity(NotifiRemindSettingActivity::class.java).setup().pause()
        // the master setting was turned off elsewhere while the screen was away; the others stay on
        SettingsPrefs.setMasterOn(false)
        val activity = controller.resume().get()
        assertFalse(activity.findViewById<Switch>(R.id.sw_master).isChecked)
        // Resuming with master off must not carry that off state to the other switches: they stay
        // on, both on screen and in storage.
        assertTrue(activity.findViewById<Switch>(R.id.sw_window).isChecked && activity.findViewById<Switch>(R.id.sw_option).isChecked)
        assertTrue(SettingsPrefs.isWindowOn() && SettingsPrefs.isRemindOn() && SettingsPrefs.isOptionOn())
    }

    @Test
    fun reminderRules() {
        // Builds a local time on a fixed day with seconds and milliseconds zeroed, so it compares
        // exactly with the result of nextTime.
        fun at(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
            set(2026, Calendar.MARCH, day, hour, minute, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Worked slots: 07:00 gives 09:30 the same day. Exactly 09:30 gives 20:30, so a time equal
        // to a slot moves on to the next slot. 21:00, past the last slot, gives 09:30 the next
        // day.
        assertEquals(at(10, 9, 30), RemindAlarm.nextTime(at(10, 7, 0)))
        assertEquals(at(10, 20, 30), RemindAlarm.nextTime(at(10, 9, 30)))
        assertEquals(at(11, 9, 30), RemindAlarm.nextTime(at(10, 21, 0)))

        // a reminder due while reminders are off is not posted
        SettingsPrefs.setRemindOn(false)
        // An explicit intent goes straight to the receiver, which must not post while reminders
        // are off.
        app.sendBroadcast(Intent(app, misc.RemindAlarmReceiver::class.java))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(NotificationHelper.REMIND_ID))
    }
}
