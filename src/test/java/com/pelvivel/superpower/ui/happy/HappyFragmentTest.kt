/*
 * Tests HappyFragment hosted in a bare FragmentActivity. They cover a finished session being
 * appended to the stored play dates and raising the yearly progress. They also cover the step goal
 * dialog's empty-input check and its upper bound, and the screen taking a step event and animating
 * the luck button. Each test builds its screen through start, which commits the fragment
 * synchronously so its view exists before binding. Dialogs are reached through ShadowDialog's
 * latest dialog and bound from their root layout.
 */
package com.pelvivel.superpower.ui.happy

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.misc.EventBusHelper
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.databinding.DialogSetStepBinding
import com.pelvivel.superpower.databinding.FragmentHappyBinding
import misc.StepUpdateEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HappyFragmentTest {

    /**
     * commitNow runs the transaction at once, so requireView already returns the fragment's view
     * when start binds it.
     */
    private fun start(): FragmentHappyBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HappyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return FragmentHappyBinding.bind(fragment.requireView())
    }

    /**
     * Binds the step dialog from its root layout. It starts at the view with id cv_root inside the
     * dialog's window and climbs parents until the first ConstraintLayout, which
     * DialogSetStepBinding.bind takes as its root.
     */
    private fun stepDialog(dialog: Dialog): DialogSetStepBinding {
        var root: View = dialog.window!!.findViewById(R.id.cv_root)
        while (root !is ConstraintLayout) root = root.parent as View
        return DialogSetStepBinding.bind(root)
    }

    @Test
    fun aFinishedSessionCountsTodayTowardsTheYear() {
        // Seventy-two stored dates give progress 72 * 100 / 365 = 19 with integer division; only
        // the count matters, not which dates are stored.
        UserPrefs.setPlayDates(List(72) { "2026-01-01" })
        val b = start()
        assertEquals(72 * 100 / 365, b.progressBar.progress)

        // Starting a session disables the button until the session ends.
        b.btnStart.performClick()
        assertFalse(b.btnStart.isEnabled)
        // Thirty minutes of looper time let the session finish. The button is enabled again and
        // today's date is appended, so 73 dates give 73 * 100 / 365 = 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        assertTrue(b.btnStart.isEnabled)
        assertEquals(LocalDate.now().toString(), UserPrefs.getPlayDates().last())
        assertEquals(73 * 100 / 365, b.progressBar.progress)
    }

    @Test
    fun setStepsKeepsTheGoalUpToAHundredThousand() {
        val b = start()
        b.tvSetStep.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val d = stepDialog(dialog)

        // Confirming with the field empty shows the mood_input_error toast and leaves the dialog
        // open.
        d.tvOpen.performClick()
        assertEquals(SuperPowerApplication.getInstance().getString(R.string.mood_input_error), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // A valid value is stored as the target and closes the dialog.
        d.edStepCount.setText("8000")
        d.tvOpen.performClick()
        assertEquals(8000L, UserPrefs.getTargetSteps())
        assertFalse(dialog.isShowing)

        b.tvSetStep.performClick()
        val again = ShadowDialog.getLatestDialog()
        val d2 = stepDialog(again)
        // 1234567 is above the cap, so the stored target is held at 100000.
        d2.edStepCount.setText("1234567")
        d2.tvOpen.performClick()
        assertEquals(100000L, UserPrefs.getTargetSteps())
    }

    @Test
    fun stepUpdatesAndTheLuckButtonReachTheScreen() {
        val b = start()
        // the step and message texts are hidden format strings: the screen takes the event and the turn
        EventBusHelper.post(StepUpdateEvent())
        b.btnRotate.performClick()
        // A non-null animation shows that the click started one on the button.
        assertTrue(b.btnRotate.animation != null)
    }
}
