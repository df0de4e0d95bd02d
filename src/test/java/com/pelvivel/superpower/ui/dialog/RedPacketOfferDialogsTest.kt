/*
 * Covers the dialogs that offer extra red packets or ask before leaving: the charge and extra red
 * packets, which hand off to loading dialogs and their ads, the raffle and withdraw abandon
 * prompts, and the user level tips. Tests that expect bus events register this instance with
 * EventBusHelper before showing a dialog and unregister it before asserting. While registered, the
 * two @Subscribe methods turn WithdrawExitEvent and TomorrowTipsEvent into "exit" and "tips" in
 * events. Timed steps run by advancing the main looper with idle.
 */
package com.pelvivel.superpower.ui.dialog

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.AdListener
import app.misc.EventBusHelper
import app.misc.TomorrowTipsEvent
import app.misc.WithdrawExitEvent
import com.pelvivel.superpower.databinding.DialogAbandonRaffleBinding
import com.pelvivel.superpower.databinding.DialogAbandonRewardBinding
import com.pelvivel.superpower.databinding.DialogCommonRedPacketChargeBinding
import com.pelvivel.superpower.databinding.DialogCommonRedPacketExtraBinding
import com.pelvivel.superpower.databinding.DialogTrainRedEnvelopesBinding
import com.pelvivel.superpower.databinding.DialogUserLevelTipBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketChargeDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketExtraDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.dialog.common.RedPacketLoadingNewDialog
import com.pelvivel.superpower.ui.dialog.train.AbandonRaffleDialog
import com.pelvivel.superpower.ui.dialog.train.AbandonWithdrawDialog
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testutil.layOutAsPhone
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class RedPacketOfferDialogsTest {
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A getter, so each use reads the activity's current fragment manager.
     */
    private val fm get() = activity.supportFragmentManager
    private val events = mutableListOf<String>()

    /**
     * Called only while the test has registered itself; greenrobot EventBus picks the overload by
     * the event type of its parameter, so each method gets only its own event.
     */
    @Subscribe
    fun on(event: WithdrawExitEvent) { events += "exit" }

    @Subscribe
    fun on(event: TomorrowTipsEvent) { events += "tips" }

    private inline fun <reified T : Fragment> shown(): T? = fm.shown()

    /**
     * The default of 0 runs only work already due; larger values advance the looper clock.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun chargeRedPacketOpensTheLoadingDialogAndItsAdCompletesTheOpener() {
        val charge = CommonRedPacketChargeDialog.newInstance(1, "charge", "tag")
        // Only onComplete is overridden; every other AdListener callback keeps its interface
        // default, so nothing else shows up in events.
        charge.setListener(object : AdListener {
            override fun onComplete() { events += "complete" }
        })
        charge.show(fm, "charge")
        // Commits the show, so requireView and the binding find the view.
        idle()
        val b = DialogCommonRedPacketChargeBinding.bind(charge.requireView())
        // its ad (which shows no content) leaves the open button in sight on a phone-high screen
        charge.dialog!!.window!!.decorView.layOutAsPhone()
        // After the layout, the ad container must take no height, and the open button must be laid
        // out with its bottom above 470 pixels.
        assertEquals(0, b.adContainer.height)
        assertTrue(b.ivOpen.height > 0 && b.ivOpen.bottom < 470)
        b.ivOpen.performClick()
        // Three seconds let the loading dialog's ad finish; the charge dialog must then be gone
        // and the opener told complete exactly once.
        idle(3)
        assertNull(shown<CommonRedPacketChargeDialog>())
        assertEquals(listOf("complete"), events)
    }

    @Test
    fun extraRedPacketOpensTheNewLoadingDialogWhichEndsWithItsAd() {
        // Registered before the dialog shows, so an event posted during the flow is not missed.
        EventBusHelper.register(this)
        val extra = CommonRedPacketExtraDialog.newInstance("extra")
        extra.show(fm, "extra")
        idle()
        DialogCommonRedPacketExtraBinding.bind(extra.requireView()).ivOpen.performClick()
        idle(1)
        // Unregistered before the assertions, so the bus stops delivering to this instance even if
        // an assertion fails.
        EventBusHelper.unregister(this)
        // the stand-in ad loads and shows at once: the new loading dialog closes with no failure toast,
        // and the ad's reward reaches the extra red packet, which posts today's task progress
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(listOf("tips"), events)
        assertNull(shown<RedPacketLoadingNewDialog>())
        assertNull(shown<CommonRedPacketExtraDialog>())
    }

    @Test
    fun closingTheExtraRedPacketOfTheWithdrawalLeavesTheWithdrawal() {
        EventBusHelper.register(this)
        // setNotifyOnClose(true) is set before show; with it, the cancel click posts
        // WithdrawExitEvent, which is recorded here as "exit".
        val extra = CommonRedPacketExtraDialog.newInstance("withdraw").apply { setNotifyOnClose(true) }
        extra.show(fm, "extra")
        // Four seconds of the dialog's timers run before the cancel button is clicked.
        idle(4)
        DialogCommonRedPacketExtraBinding.bind(extra.requireView()).ivCancel.performClick()
        EventBusHelper.unregister(this)
        assertEquals(listOf("exit"), events)
    }

    @Test
    fun abandonDialogsRunTheChosenAction() {
        AbandonRaffleDialog.create().apply {
            setConfirmAction { events += "raffle confirm" }
            setCancelAction { events += "raffle cancel" }
        }.show(fm, "raffle")
        idle()
        // Confirming the raffle prompt must run only its confirm action.
        DialogAbandonRaffleBinding.bind(shown<AbandonRaffleDialog>()!!.requireView()).confirmButton.performClick()
        AbandonWithdrawDialog.create().apply {
            setConfirmAction { events += "withdraw confirm" }
            setCancelAction { events += "withdraw cancel" }
        }.show(fm, "withdraw")
        idle()
        // Cancelling the withdraw prompt must run only its cancel action, and the final check
        // requires the prompt to be dismissed afterwards.
        DialogAbandonRewardBinding.bind(shown<AbandonWithdrawDialog>()!!.requireView()).cancelButton.performClick()
        idle()
        // The list holds exactly one entry per prompt, so neither prompt ran both of its actions.
        assertEquals(listOf("raffle confirm", "withdraw cancel"), events)
        assertNull(shown<AbandonWithdrawDialog>())
    }

    @Test
    fun userLevelTipsStopAtTheHiddenLevelColours() {
        val tips = UserLevelTipsDialog()
        tips.show(fm, "level")
        // UserLevelTipsDialog.updateLevelText: Color.parseColor(StringDecoder.decode("")) throws
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle() }
        // The view exists even though idle threw, so the binding reads what the dialog had set up
        // before that point; the first level text is "1".
        val binding = DialogUserLevelTipBinding.bind(tips.requireView())
        assertEquals("1", binding.tvLevel1.text.toString())
    }
}
