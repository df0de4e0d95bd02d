package com.pelvivel.superpower.ui.question

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.misc.EventBusHelper
import app.misc.RefreshNumberEvent
import app.misc.UserPrefs
import com.pelvivel.superpower.databinding.DialogRedPacketResultQuestionBinding
import com.pelvivel.superpower.ui.question.ui.RedPacketResultQuestionDialog
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedPacketResultQuestionDialogTest {
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val refreshed = mutableListOf<Long>()

    @Subscribe
    fun on(event: RefreshNumberEvent) { refreshed += event.coins }

    @Before
    fun setUp() = EventBusHelper.register(this)

    @After
    fun tearDown() = EventBusHelper.unregister(this)

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun collectingTheAnswersRedPacketCountsTheBalanceUpAndTellsTheScreens() {
        // the red packet won was added to the balance by the game (1.2345 yuan now)
        UserPrefs.setBalance(12345L)
        val dialog = RedPacketResultQuestionDialog.newInstance(0.5f, "answer")
        dialog.show(activity.supportFragmentManager, "result")
        idle()
        val binding = DialogRedPacketResultQuestionBinding.bind(dialog.requireView())
        // amount and type go in under hidden keys that collide (RedPacketResultQuestionDialog.kt:61-69): the amount reads 0
        assertEquals("0", binding.tvRedPacketNum.text.toString())
        binding.ivCancel.performClick()
        assertEquals(View.VISIBLE, binding.topRedPkgLayout.visibility)
        idle(2000)
        // from the balance less the amount shown (0) to the balance: the cash line has nothing to count
        assertEquals("", binding.tvRedPacketsCash.text.toString())
        assertEquals(listOf(12345L), refreshed)
        assertFalse(binding.btnNowBattal.isEnabled)
        // the day's popup ad shows and the dialog closes
        assertFalse(dialog.isAdded)
    }
}
