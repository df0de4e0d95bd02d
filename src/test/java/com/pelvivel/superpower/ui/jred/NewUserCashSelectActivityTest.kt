/*
 * Tests the plan selection screen that leads to the cash screen. The screen covers flipping one of
 * three cards, choosing a 3- or 7-day plan, and a thirty-minute countdown measured from the first
 * visit time kept in CashPrefs. Choosing a plan stores its day count, starts NewUserCashActivity
 * with the extra this screen was opened with, and finishes this screen. Most tests launch it from
 * the intent that WithdrawGuide.open produces. One test launches it with no intent extras at all.
 */
package com.pelvivel.superpower.ui.jred

import android.app.Activity
import android.os.Looper
import android.view.View
import app.misc.CashPrefs
import app.misc.WithdrawGuide
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.databinding.ActivityNewUserCashSelectBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewUserCashSelectActivityTest {

    private fun start(): Pair<NewUserCashSelectActivity, ActivityNewUserCashSelectBinding> {
        // opened as the main screen's withdraw guide opens it, with where it was opened from under the (hidden) source key
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // nextStartedActivity then pops the intent that the guide started, which is reused to
        // launch the screen the way the guide would.
        WithdrawGuide.open(opener, null)
        val intent = shadowOf(opener).nextStartedActivity
        val activity = Robolectric.buildActivity(NewUserCashSelectActivity::class.java, intent).setup().get()
        return activity to ActivityNewUserCashSelectBinding.bind(activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
    }

    @Test
    fun pickingACardAndAPlanOpensTheCashScreen() {
        val (activity, b) = start()
        b.cardSecond.performClick()
        // Two seconds of looper time let the flip finish before the result layout is checked; only
        // the flipped card stays visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, b.cardSelectLayout.visibility)
        assertEquals(View.VISIBLE, b.resultLayout.visibility)
        assertEquals(View.INVISIBLE, b.cardFirst.visibility)

        // The result button leads to the plan options, and the first two characters of the 7-day
        // label are "7 ".
        b.resultButton.performClick()
        assertEquals(View.VISIBLE, b.optionsLayout.visibility)
        assertEquals("7 ", b.day7Text.text.subSequence(0, 2).toString())
        b.day7Option.performClick()

        // Picking the 7-day plan stores 7, then starts the cash screen and finishes this one.
        assertEquals(7, CashPrefs.instance.getDay())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewUserCashActivity::class.java.name, next.component!!.className)
        // The extra passed on to the cash screen is the source value that the guide's intent
        // carried.
        assertEquals("withdraw_guide", next.getStringExtra(""))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun countdownRunsFromTheFirstVisitAndHidesAtTheEnd() {
        // startTime records now as the first visit, so the thirty-minute countdown is running when
        // the screen opens.
        CashPrefs.instance.startTime()
        val (_, b) = start()
        assertEquals(View.VISIBLE, b.countdownText.visibility)
        // After 61 seconds about 28:59 is left. The pattern accepts 28 or 29 minutes, so a second
        // of drift either way still passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // the prefix is a hidden string; the time left follows it
        assertTrue(b.countdownText.text.toString(), b.countdownText.text.matches(Regex("2[89]:[0-5]\\d")))
        // Once the thirty minutes are past, the countdown is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertEquals(View.INVISIBLE, b.countdownText.visibility)
    }

    @Test
    fun noCountdownOnceHalfAnHourHasPassed() {
        // A start time 31 minutes ago is already outside the window, so no countdown shows when
        // the screen opens.
        SuperPowerApplication.getInstance().getSharedPreferences("new_user_cash", 0).edit()
            .putLong("start_time", System.currentTimeMillis() - 31 * 60 * 1000L).apply()
        val (_, b) = start()
        assertEquals(View.INVISIBLE, b.countdownText.visibility)
    }

    @Test
    fun flippingACardHidesTheCountdownAndTheOtherCards() {
        val (_, b) = start()
        // Flipping a card hides the countdown and the other two cards, and the flipped card stays
        // visible.
        b.cardFirst.performClick()
        assertEquals(View.INVISIBLE, b.countdownText.visibility)
        assertEquals(View.INVISIBLE, b.cardSecond.visibility)
        assertEquals(View.INVISIBLE, b.cardThird.visibility)
        assertEquals(View.VISIBLE, b.cardFirst.visibility)
    }

    @Test
    fun openedWithoutItsSourceAPlanStillOpensTheCashScreen() {
        // Built without an intent, the screen has no source extra. The continue button and a 3-day
        // pick still open the cash screen.
        val activity = Robolectric.buildActivity(NewUserCashSelectActivity::class.java).setup().get()
        val b = ActivityNewUserCashSelectBinding.bind((activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        b.continueButton.performClick()
        b.day3Option.performClick()
        assertEquals(NewUserCashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
