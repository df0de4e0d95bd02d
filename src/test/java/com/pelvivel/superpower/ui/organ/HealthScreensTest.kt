/*
 * Robolectric tests of two health screens: the eight-glasses water tracker and the life-tips list.
 * The tracker's switch states outlive the activity and are cleared when the stored day is in the
 * past at a date change.
 */
package com.pelvivel.superpower.ui.organ

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HealthScreensTest {

    @Test
    fun glassesDrunkAreKeptAcrossRestarts() {
        val first = Robolectric.buildActivity(EightWaterActivity::class.java).setup()
        first.get().binding.switch1.isChecked = true
        first.get().binding.switch3.isChecked = true
        // The first activity is destroyed before a second is built, which proves the states come
        // from storage and not from the old views.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(EightWaterActivity::class.java).setup().get()
        assertTrue(again.binding.switch1.isChecked)
        assertFalse(again.binding.switch2.isChecked)
        assertTrue(again.binding.switch3.isChecked)
    }

    @Test
    fun aNewDayStartsWithNoGlassDrunk() {
        val controller = Robolectric.buildActivity(EightWaterActivity::class.java).setup()
        controller.get().binding.switch1.isChecked = true
        controller.pause()
        // Stores a past day as the day the states were saved, so the date-change broadcast below
        // finds them out of date.
        UserPrefs.sp.edit().putString("eight_water_day", "2000-01-01").commit()

        // The broadcast is delivered through the main looper, which is why the looper is idled
        // before the checks.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertFalse(controller.get().binding.switch1.isChecked)
        // All eight stored states read back as "false", not only the switch that was on.
        assertEquals(List(8) { "false" }, UserPrefs.getEightWaterStates())
    }

    @Test
    fun lifeTipsListsTenTipsAndBackCloses() {
        val activity = Robolectric.buildActivity(LifeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(10, list.adapter!!.itemCount)
        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
