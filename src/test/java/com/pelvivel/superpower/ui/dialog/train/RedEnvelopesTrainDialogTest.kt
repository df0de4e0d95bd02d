/*
 * Shows RedEnvelopesTrainDialog in a bare FragmentActivity and drives its timers through the main
 * looper's clock. After one idle it checks the starting state: the countdown text, a visible ad
 * container and a hidden close button. It then advances the clock in two three-second steps. The
 * first step makes the close button appear, and the second lets the countdown dismiss the dialog.
 */
package com.pelvivel.superpower.ui.dialog.train

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelvivel.superpower.databinding.DialogTrainRedEnvelopesBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedEnvelopesTrainDialogTest {
    @Test
    fun theTrainShowsItsCloseButtonLateAndLeavesWhenItsCountdownEnds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val train = RedEnvelopesTrainDialog()
        train.show(activity.supportFragmentManager, "train")
        // Delayed work that the dialog posts runs only when this shadow advances the looper's
        // clock with idle or idleFor.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val binding = DialogTrainRedEnvelopesBinding.bind(train.requireView())
        assertTrue(binding.ivCountDown.text.startsWith("Opens by itself in"))
        assertEquals(View.VISIBLE, binding.adContainer.visibility)
        assertEquals(View.GONE, binding.ivCancel.visibility)
        // The clock moves six seconds in all: the close button is visible by three, and the dialog
        // is no longer added by six.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, binding.ivCancel.visibility)
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(!train.isAdded)
    }
}
