/*
 * Tests the new-user cash plan: the screen listing each day's amount, the reminder switch
 * scheduling alarms, and CashRepository's rule for which days are open and how the total is split.
 * Tests seed the "new_user_cash" preferences through pick, which sets the plan's length and when
 * it was picked. CashRepository.prepare then rebuilds the day items and the open value that the
 * tests read from its observed state. The screen tests start the activity, give its loading two
 * seconds of looper time and lay the list out so rows can be read.
 */
package com.pelvivel.superpower.ui.jred

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.misc.CashPrefs
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.databinding.ActivityNewUserCashBinding
import misc.CashRepository
import misc.CashSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewUserCashActivityTest {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Stores the plan length under "day" and the pick time, now minus pickedAgo, under "day_time".
     * Mode 0 is MODE_PRIVATE, and apply makes the values visible to readers at once even before
     * they reach disk.
     */
    private fun pick(days: Int, pickedAgo: Long) {
        SuperPowerApplication.getInstance().getSharedPreferences("new_user_cash", 0).edit()
            .putInt("day", days).putLong("day_time", System.currentTimeMillis() - pickedAgo).apply()
    }

    private fun start(): ActivityNewUserCashBinding {
        val activity = Robolectric.buildActivity(NewUserCashActivity::class.java).setup().get()
        // The first child of the content view is the layout's root, which the binding is bound to.
        val b = ActivityNewUserCashBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        // Two seconds of looper time let posted loading finish. Measuring and laying the list out
        // at 1000 by 2000 then makes it create view holders for the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        b.recyclerView.measure(0, 0)
        b.recyclerView.layout(0, 0, 1000, 2000)
        return b
    }

    private fun row(list: RecyclerView, i: Int): String {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // then throws.
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView as ViewGroup
        // A row reads as its first two TextViews joined by a space, for example "Day 1 ¥333".
        return (row.getChildAt(0) as TextView).text.toString() + " " + (row.getChildAt(1) as TextView).text
    }

    @Test
    fun showsThePickedPlanWithTheOpenDaysCash() {
        pick(3, 0)
        val b = start()
        assertEquals(3, b.recyclerView.adapter!!.itemCount)
        // Three days share 1000, so each day holds 1000 / 3 = 333. Day 1 is open because the plan
        // was picked just now, and day 2 is not yet open.
        assertEquals("Day 1 ¥333", row(b.recyclerView, 0))
        assertEquals("Day 2 Not open yet", row(b.recyclerView, 1))
        // The cash shown counts only the open days, here day 1's 333.
        assertEquals("333", b.tvCashValue.text.toString())
    }

    @Test
    fun reminderSwitchSchedulesThreeDailyReminders() {
        pick(7, 0)
        val b = start()
        // a touch first asks for the reminder permissions, whose names are hidden: the request stops there
        val now = SystemClock.uptimeMillis()
        assertThrows(IllegalArgumentException::class.java) {
            b.reminderSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        }
        assertFalse(b.reminderSwitch.isChecked)

        // Setting isChecked directly skips the touch path. Checking enables auto cash and
        // schedules three alarms that repeat daily.
        b.reminderSwitch.isChecked = true
        assertTrue(CashSettings.isAutoCashEnabled())
        val alarms = shadowOf(SuperPowerApplication.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertEquals(3, alarms.scheduledAlarms.size)
        assertTrue(alarms.scheduledAlarms.all { it.interval == AlarmManager.INTERVAL_DAY })

        // Unchecking leaves a single alarm whose interval is 0, so it does not repeat.
        b.reminderSwitch.isChecked = false
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(0L, alarms.scheduledAlarms[0].interval)
    }

    @Test
    fun aDayOpensEachDayAndTheLastDayTakesTheRest() {
        // Picked two days and a second ago, days 1 to 3 are open. Seven days share 1000 as 142
        // each (1000 / 7), the last day takes 1000 - 6 * 142 = 148, and the open value is 3 * 142
        // = 426.
        pick(7, 2 * day + 1000)
        CashRepository.prepare()
        val items = CashRepository.observeItems().value
        assertEquals(listOf(true, true, true, false, false, false, false), items.map { it.open })
        assertEquals(142 * 3, CashRepository.observeValue().value)
        assertEquals(1000, items.sumOf { it.amount })
        assertEquals(148, items.last().amount)

        // Ten days after a three-day pick, every day is open, so the whole 1000 counts.
        pick(3, 10 * day)
        CashRepository.prepare()
        assertEquals(1000, CashRepository.observeValue().value)
    }

    @Test
    fun noPlanPickedShowsNoDays() {
        // With no stored plan the day count reads 0, which gives an empty list and a value of 0.
        assertEquals(0, CashPrefs.instance.getDay())
        CashRepository.prepare()
        assertTrue(CashRepository.observeItems().value.isEmpty())
        assertEquals(0, CashRepository.observeValue().value)
    }
}
