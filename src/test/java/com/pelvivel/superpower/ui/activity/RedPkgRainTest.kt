/*
 * Tests cover the red-packet rain screen and its 10-second countdown, run by advancing the paused
 * main looper. A packet caught during the rain leads to the open dialog when time runs out. With
 * none caught, the screen closes.
 */
package com.pelvivel.superpower.ui.activity

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedPkgRainTest {

    // created only: starting the screen here lets the main looper run its whole countdown at once
    private fun rain() = Robolectric.buildActivity(CNDCGJRedPkgRainActivity::class.java).create().get()

    /**
     * Advances the paused main looper by millis and runs every task due in that span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun aCaughtPacketOpensARedPacketWhenTimeIsUp() {
        val activity = rain()
        // Runs the tasks already due, which put the first packet in the field and show 10 s.
        idle(0)
        val field = activity.findViewById<FrameLayout>(R.id.fl_rain)
        assertEquals("10 s left", activity.findViewById<TextView>(R.id.tv_rain_time).text.toString())
        // Clicking the only packet removes it from the field, which counts it as caught.
        field.getChildAt(0).performClick()
        assertEquals(0, field.childCount)
        // 10000 ms runs the countdown from 10 down to 0.
        idle(10_000)
        assertEquals("0 s left", activity.findViewById<TextView>(R.id.tv_rain_time).text.toString())
        assertTrue(activity.supportFragmentManager.fragments.any { it is CommonRedPacketOpenDialog })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withNothingCaughtTheRainClosesTheScreen() {
        val activity = rain()
        idle(10_000)
        assertTrue(activity.isFinishing)
    }
}
