/*
 * Tests the daily check-in dialog and the day rules of CheckInManager and BalanceStore. kept seeds
 * the stored run as dates a given number of days back, and openCheckIn shows CheckInDialog with a
 * listener that records onFinish. A check-in click grants the amount for the run's next day. The
 * arrival dialog then shows, and a few seconds later a start or end guide appears whose buttons
 * close with an ad and finish the listener. The screen's controller is kept so that a test can
 * tear the activity down mid-flow.
 */
package com.pelvivel.superpower.ui.dialog.checkin

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.AdListener
import app.misc.BalanceStore
import app.misc.CheckInManager
import app.misc.UserPrefs
import com.pelvivel.superpower.databinding.DialogCheckInBinding
import com.pelvivel.superpower.databinding.DialogCheckInEndsBinding
import com.pelvivel.superpower.databinding.DialogCheckInStartBinding
import com.pelvivel.superpower.databinding.DialogCheckinRuleBinding
import com.pelvivel.superpower.databinding.DialogRedPacketArrivalBinding
import com.pelvivel.superpower.ui.dialog.common.CheckInGetRedPacketDialog
import com.pelvivel.superpower.ui.dialog.common.CheckInGuideEndDialog
import com.pelvivel.superpower.ui.dialog.common.CheckInGuideStartDialog
import com.pelvivel.superpower.ui.dialog.common.CheckInRuleDialog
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    /**
     * Holding the controller lets a test pause, stop and destroy this activity.
     */
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity: FragmentActivity = screen.get()
    private val finished = mutableListOf<String>()
    private val listener = object : AdListener {
        override fun onFinish() { finished += "finish" }
    }

    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.shown()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Locale.US keeps the digits and the format fixed whatever the default locale is; days are
     * counted in the default time zone, so daysAgo(0) is today and daysAgo(1) is yesterday.
     */
    private fun daysAgo(n: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }.time)

    /**
     * Records are stored in the order given, oldest first, for the current user: kept(2, 1) stores
     * the date two days ago and then yesterday's.
     */
    private fun kept(vararg daysAgo: Int) =
        BalanceStore.getInstance().setCheckInRecords(UserPrefs.userId, daysAgo.map { daysAgo(it) })

    private fun openCheckIn(): DialogCheckInBinding {
        val dialog = CheckInDialog()
        dialog.setListener(listener)
        dialog.show(activity.supportFragmentManager, "check_in")
        // Commits the show, so requireView works.
        idle(0)
        return DialogCheckInBinding.bind(dialog.requireView())
    }

    @Test
    fun checkingInGrantsTheDaysAmountOnceAndKeepsTheDay() {
        kept(2, 1)
        // Two days in the run: day 2 is flagged, day 3 is not yet, and the animation invites
        // today's check-in.
        val binding = openCheckIn()
        assertEquals(View.VISIBLE, binding.ivFlag2.visibility)
        assertEquals(View.GONE, binding.ivFlag3.visibility)
        assertEquals(View.VISIBLE, binding.animView.visibility)
        binding.tvCheckIn.performClick()
        idle(0)
        // the reward ad rewarded: day 3 of the run, its amount on the balance and in the arrival dialog
        assertEquals(5000L, UserPrefs.getBalance())
        val arrival = DialogRedPacketArrivalBinding.bind(shown<CheckInGetRedPacketDialog>()!!.requireView())
        // Day 3 pays 5000 units, shown as 0.50.
        assertEquals("0.50", arrival.tvRedPacketArrival.text.toString())
        // kept across restarts: read back from the preferences file
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("balance_store", Context.MODE_PRIVATE)
        // Records are joined with commas, oldest first, with today appended at the end.
        assertEquals(listOf(daysAgo(2), daysAgo(1), daysAgo(0)).joinToString(","), store.getString("check_in_records_", ""))
        assertTrue(CheckInManager.isCheckedInToday())
        // a second check-in the same day: the dialog's button only shows an ad and closes
        idle(4)
        val again = openCheckIn()
        // Already checked in today: the animation is gone and day 3 is flagged.
        assertEquals(View.GONE, again.animView.visibility)
        assertEquals(View.VISIBLE, again.ivFlag3.visibility)
        again.tvCheckIn.performClick()
        idle(0)
        assertEquals(5000L, UserPrefs.getBalance())
        // A direct checkIn on the same day returns false and grants nothing.
        assertFalse(CheckInManager.checkIn(activity, listener))
        assertEquals(5000L, UserPrefs.getBalance())
    }

    @Test
    fun theArrivalLeadsToTheGuideWhoseButtonsCloseWithAnAd() {
        kept(1)
        openCheckIn().tvCheckIn.performClick()
        // Four seconds pass the three-second delay after the arrival, so the arrival is gone and
        // the start guide shows.
        idle(4)
        assertNull(shown<CheckInGetRedPacketDialog>())
        val start = DialogCheckInStartBinding.bind(shown<CheckInGuideStartDialog>()!!.requireView())
        // two days in the run: the guide names the next one; no calendar permission, so it offers reminders
        assertEquals("Day 3", start.tvStartDay.text.toString())
        assertEquals("Remind me", start.tvKnow.text.toString())
        // Closing the guide must finish the listener exactly once.
        start.ivCheckInEndsClose.performClick()
        idle(0)
        assertNull(shown<CheckInGuideStartDialog>())
        assertEquals(listOf("finish"), finished)
    }

    @Test
    fun leavingTheScreenWhileTheArrivalShowsDropsItsGuide() {
        kept(1)
        openCheckIn().tvCheckIn.performClick()
        idle(0)
        assertNotNull(shown<CheckInGetRedPacketDialog>())
        // The lifecycle is run all the way down to destroy while the arrival is up.
        screen.pause().stop().destroy()
        // the guide was due three seconds after the arrival showed; no screen is left to show it on
        idle(4)
        assertTrue(finished.isEmpty())
    }

    @Test
    fun theSeventhDayLeadsToTheEndGuide() {
        // Six days in a row before today make today day 7.
        kept(6, 5, 4, 3, 2, 1)
        openCheckIn().tvCheckIn.performClick()
        // Checked without idling, so the 20000 units (2.00 yuan) for day 7 are credited during the
        // click itself.
        assertEquals(20000L, UserPrefs.getBalance())
        idle(4)
        val end = DialogCheckInEndsBinding.bind(shown<CheckInGuideEndDialog>()!!.requireView())
        assertEquals("Remind me", end.btnRemind.text.toString())
        // Closing the end guide finishes the listener exactly once.
        end.btnClose.performClick()
        idle(0)
        assertEquals(listOf("finish"), finished)
    }

    @Test
    fun theRuleOpensFromTheCheckInAndCloses() {
        // The rule button opens CheckInRuleDialog, which shows its ad container; its own button
        // dismisses it.
        openCheckIn().btnRule.performClick()
        idle(0)
        val rule = DialogCheckinRuleBinding.bind(shown<CheckInRuleDialog>()!!.requireView())
        assertEquals(View.VISIBLE, rule.adContainer.visibility)
        rule.tvKnow.performClick()
        idle(0)
        assertNull(shown<CheckInRuleDialog>())
    }

    @Test
    fun dayRules() {
        // a new day after yesterday's check-in: the run goes on
        kept(2, 1)
        // Both days run up to yesterday without a gap, so the run counts 2 and today is still
        // open.
        assertEquals(2, BalanceStore.getInstance().getCheckInDays())
        assertFalse(CheckInManager.isCheckedInToday())
        // a missed day: the run starts again, and today is day 1
        kept(3, 2)
        // Yesterday is missing from kept(3, 2), so the run counts 0; the grant then pays day 1's
        // 3000 units and the run becomes 1.
        assertEquals(0, BalanceStore.getInstance().getCheckInDays())
        assertEquals(3000L, CheckInManager.grantToday())
        assertEquals(1, BalanceStore.getInstance().getCheckInDays())
        // the same day twice: refused, nothing more granted
        assertNull(CheckInManager.grantToday())
        assertEquals(3000L, UserPrefs.getBalance())
        // a week done: the next day starts a new run
        kept(7, 6, 5, 4, 3, 2, 1)
        // Seven days ending yesterday complete a week, so the run reads 0 and a new run can start
        // today.
        assertEquals(0, BalanceStore.getInstance().getCheckInDays())
        assertNotNull(CheckInManager.grantToday())
    }
}
