/*
 * Tests AdBoxWithdrawDialog, mostly shown inside a host fragment's child fragment manager so that
 * the dialogs it opens on the activity's own manager still run. showWithdrawal is the first step
 * of every test: it shows the single instance and expects the first idle to throw from
 * applyTextStyles. Later steps call a private method by reflection and check withdrawals against
 * the local AppServer under a new user id. awaitServer waits in real time while moving the looper
 * clock, and tearDown dismisses the dialog the test showed.
 */
package com.pelvivel.superpower.ui.dialog.adbox

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.content.Context
import app.misc.DialogHelper
import app.misc.EventBusHelper
import app.misc.TomorrowTipsEvent
import app.misc.UserPrefs
import app.misc.UserSession
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.databinding.DialogAdBoxWithdrawSuperpowerBinding
import com.pelvivel.superpower.databinding.DialogAlipayWithdrawalSuccessFakeBinding
import com.pelvivel.superpower.databinding.DialogCommonRedPacketResultBinding
import com.pelvivel.superpower.databinding.DialogCommonTaskProgressBinding
import com.pelvivel.superpower.ui.dialog.AlipayWithdrawalSuccessDialogFake
import com.pelvivel.superpower.ui.dialog.LargeAmountWithdrawalFailDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketResultDialog
import com.pelvivel.superpower.ui.dialog.common.CommonTaskProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import java.time.Duration
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class AdBoxWithdrawDialogTest {
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager

    /**
     * Set by showWithdrawal and dismissed in tearDown; it stays null in a test that shows no
     * withdrawal.
     */
    private var withdrawal: AdBoxWithdrawDialog? = null

    @After
    fun tearDown() {
        // getInstance hands out the same dialog while it is open, so dismissing it keeps one
        // test's dialog out of the next test.
        withdrawal?.dismiss()
    }

    @Before
    fun setUp() {
        // A failure to start, such as when the server is already running, is swallowed; the
        // nanoTime user id keeps this test's server records apart.
        runCatching { AppServer.start(AppServer.DEFAULT_PORT) }
        UserSession.getInstance().userId = "user" + System.nanoTime()
    }

    private inline fun <reified T : Fragment> shown(): T? = fm.shown()

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun awaitServer(done: () -> Boolean) {
        // Each round sleeps 50 ms of real time and advances the looper 100 ms; 300 rounds give
        // about 15 seconds of real time and 30 seconds of looper time, so both server answers and
        // timers get their turn.
        repeat(300) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Shows the dialog as the home screen does; it stops at its first hidden colour
     * (AdBoxWithdrawDialog.kt:593), and its fragment manager stops at it again on every later step.
     * [inHost]: it is shown from a fragment of the screen instead, so that the dialogs it opens on the
     * screen's own fragment manager still run.
     */
    private fun showWithdrawal(inHost: Boolean = true): AdBoxWithdrawDialog {
        // commitNow adds the host synchronously, so its child manager can be used for show right
        // away.
        val manager = if (inHost) Fragment().also { fm.beginTransaction().add(it, "host").commitNow() }.childFragmentManager else fm
        val dialog = AdBoxWithdrawDialog.getInstance()
        withdrawal = dialog
        dialog.show(manager, "withdraw")
        // assertThrows returns the exception, so its stack can be checked.
        val stop = assertThrows(StringIndexOutOfBoundsException::class.java) { idle() }
        // Requires the throw to come from applyTextStyles and not from a string index anywhere
        // else.
        assertTrue(stop.stackTrace.any { it.methodName == "applyTextStyles" })
        return dialog
    }

    private fun checkAlipayWithdraw(dialog: AdBoxWithdrawDialog) =
        AdBoxWithdrawDialog::class.java.getDeclaredMethod("checkAlipayWithdraw").apply { isAccessible = true }.invoke(dialog)

    @Test
    fun theWithdrawalShowsTheDaysAmountsUntilItsHiddenColourStopsIt() {
        // inHost = false puts the dialog straight on the activity's manager.
        val binding = DialogAdBoxWithdrawSuperpowerBinding.bind(showWithdrawal(inHost = false).requireView())
        // no random cash offer and no extra red packet shown yet: the first amount and the red packet entry show
        assertEquals(View.VISIBLE, binding.G.visibility)
        assertEquals(View.VISIBLE, binding.q.visibility)
        assertEquals(View.GONE, binding.k.visibility)
        assertEquals(View.VISIBLE, binding.j.visibility)
        assertEquals(View.VISIBLE, binding.z.visibility)
        // the same dialog is handed out while it is open
        assertTrue(AdBoxWithdrawDialog.getInstance() === AdBoxWithdrawDialog.getInstance())
    }

    @Test
    fun anAmountNotOpenYetIsRefusedWithTheLargeAmountDialog() {
        val dialog = showWithdrawal()
        // Calling checkWithdrawCondition right after show must open a
        // LargeAmountWithdrawalFailDialog that is cancelable.
        dialog.checkWithdrawCondition()
        idle()
        val fail = shown<LargeAmountWithdrawalFailDialog>()
        assertNotNull(fail)
        assertTrue(fail!!.isCancelable)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aWithdrawalIsAuthorisedInAlipayThenPaidByTheServer() {
        val dialog = showWithdrawal()
        // The reward dialog goes straight onto the activity's manager, which still runs because
        // the withdrawal sits in the host's child manager.
        DialogHelper.showRewardDialog(activity, true, "withdraw")
        idle()
        val won = shown<CommonRedPacketResultDialog>()!!
        DialogCommonRedPacketResultBinding.bind(won.requireView()).confirmButton.performClick()
        val balance = UserPrefs.getBalance()
        // Confirming the result credits a positive balance.
        assertTrue(balance > 0)
        Thread.sleep(300)
        checkAlipayWithdraw(dialog)
        // The grant is checked as soon as the call returns, so it is recorded before any server
        // answer.
        assertTrue(UserPrefs.hasAlipayGrant())
        awaitServer { shown<AlipayWithdrawalSuccessDialogFake>() != null }
        // Once the success dialog shows, the whole balance has been paid out.
        assertEquals(0L, UserPrefs.getBalance())
        // the first withdrawal: "keep earning"; its amount and message are read back under hidden keys
        // that collide (AlipayWithdrawalSuccessDialogFake.kt:56-58), so the amount counts up to 0
        idle(1)
        val success = DialogAlipayWithdrawalSuccessFakeBinding.bind(shown<AlipayWithdrawalSuccessDialogFake>()!!.requireView())
        assertEquals(activity.getString(R.string.keep_making_money), success.tvWithdraw.text.toString())
        // textSize and getDimension both give pixels; the 0.5 tolerance allows for rounding.
        assertEquals(activity.resources.getDimension(R.dimen.sp_18), success.tvWithdraw.textSize, 0.5f)
        assertEquals("0.00", success.tvAmount.text.toString())
        // with no message its button opens the next red packet
        val opened = mutableListOf<Fragment>()
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) { opened += f }
        }, false)
        success.tvWithdraw.performClick()
        idle()
        // single() demands exactly one attachment after the click, and it must be the loading
        // dialog.
        assertTrue(opened.single() is CommonRedPacketLoadingDialog)
        assertNull(shown<AlipayWithdrawalSuccessDialogFake>())
    }

    @Test
    fun theExtraRedPacketWonShowsTodaysTaskProgress() {
        showWithdrawal()
        // The event is posted straight onto the bus, as the extra red packet does after its
        // reward; idle lets the withdrawal dialog react.
        EventBusHelper.post(TomorrowTipsEvent())
        idle()
        val progress = DialogCommonTaskProgressBinding.bind(shown<CommonTaskProgressDialog>()!!.requireView())
        // The progress text must be task_progress_tips formatted with 0 and 20, and the close
        // button must show.
        assertEquals(activity.getString(R.string.task_progress_tips, 0, 20), progress.progressText.text.toString())
        assertEquals(View.VISIBLE, progress.closeButton.visibility)
    }

    @Test
    fun aWithdrawalAboveTheServersBalanceIsRefusedWithTheLimitToast() {
        val dialog = showWithdrawal()
        // The balance is added after the dialog shows, so it exists only locally and is above what
        // the new user holds on the server.
        UserPrefs.addBalance(50000L)
        checkAlipayWithdraw(dialog)
        // Waits until the limit toast text appears; the balance must then still be 50000.
        awaitServer { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.home_withdrawal_limit) }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_withdrawal_limit), ShadowToast.getTextOfLatestToast())
        assertEquals(50000L, UserPrefs.getBalance())
    }
}
