/*
 * Exercises withdrawals against the local AppServer, plus the dialogs that follow a withdrawal.
 * setUp registers the test on the event bus, makes sure the server is running and picks a new user
 * id; tearDown unregisters the test. winRedPacket earns a balance through the real open, loading
 * and result dialogs. AlipayManager and WithdrawManager calls then go to the server and answer on
 * the main thread, so each call is followed by awaitServer before its result is checked. The two
 * subscribers record NowGoToAdEvent as "ad true" or "ad false", and ExitWithdrawalEvent as "exit".
 */
package com.pelvivel.superpower.ui.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.AlipayManager
import app.misc.EventBusHelper
import app.misc.ExitWithdrawalEvent
import app.misc.NowGoToAdEvent
import app.misc.UserPrefs
import app.misc.UserSession
import com.pelvivel.superpower.databinding.DialogCommonRedPacketOpenBinding
import com.pelvivel.superpower.databinding.DialogCommonRedPacketResultBinding
import com.pelvivel.superpower.databinding.DialogTomorrowWithdrawalFailBinding
import com.pelvivel.superpower.databinding.DialogWithdrawalSuccessBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketResultDialog
import misc.ResultCallback
import misc.WithdrawError
import misc.WithdrawManager
import misc.WithdrawRecord
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.time.Duration
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class WithdrawalDialogsTest {
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<Any>()

    @Subscribe
    fun on(event: NowGoToAdEvent) { events += "ad ${event.watchAd}" }

    @Subscribe
    fun on(event: ExitWithdrawalEvent) { events += "exit" }

    @Before
    fun setUp() {
        // Registration in @Before pairs with unregistration in @After, so events reach this
        // instance only during its own test.
        EventBusHelper.register(this)
        // the server may already run (started by another test class): each test is its own user there
        runCatching { AppServer.start(AppServer.DEFAULT_PORT) }
        // System.nanoTime differs from call to call, so no test shares a user id with an earlier
        // one.
        UserSession.getInstance().userId = "user" + System.nanoTime()
    }

    @After
    fun tearDown() = EventBusHelper.unregister(this)

    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.shown()

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Waits for the server's answer to come back to the main thread. */
    private fun awaitServer(done: () -> Boolean) {
        // Up to 300 rounds of 50 ms of real sleep, about 15 seconds, so server threads can answer;
        // idle() then runs what they posted to the main looper. On timeout it returns quietly, and
        // the next assertion fails.
        repeat(300) { if (done()) return; Thread.sleep(50); idle() }
    }

    private fun winRedPacket(): CommonRedPacketOpenDialog {
        // Mode 0 is Context.MODE_PRIVATE; the timings are 1 second of progress and 3 seconds of
        // waiting, so idle(4) reaches the result dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit()
            .putString("red_pkg_risk", """{"progress_seconds":1,"wait_seconds":3}""").commit()
        // Type 0 is worth 3000 units, which is 0.30 yuan.
        val open = CommonRedPacketOpenDialog.newInstance(0, "home")
        open.show(activity.supportFragmentManager, "open")
        idle()
        DialogCommonRedPacketOpenBinding.bind(open.requireView()).openButton.performClick()
        idle(4)
        DialogCommonRedPacketResultBinding.bind(shown<CommonRedPacketResultDialog>()!!.requireView()).confirmButton.performClick()
        // Thread.sleep passes only real time and leaves the looper clock where it is, so it only
        // gives time to work running off the main thread.
        Thread.sleep(300)
        return open
    }

    @Test
    fun aWithdrawalOfTheWonBalanceIsPaidAndRecordedByTheServer() {
        winRedPacket()
        val states = mutableListOf<Int>()
        AlipayManager.instance.withdraw({ states += it }, { })
        awaitServer { states.isNotEmpty() }
        // A first withdrawal for a new user comes back with state 2.
        assertEquals(listOf(2), states)
        var paid: Pair<Double, Boolean>? = null
        // Authorisation is asked for before the transfer; only the transfer's success callback
        // records anything.
        AlipayManager.instance.authorize({}, {}, { _, _ -> })
        AlipayManager.instance.transfer({ amount, first -> paid = amount to first }, { _, _ -> })
        awaitServer { paid != null }
        // 3000 units pay out as 0.3 yuan, marked as the first payout, and the local balance is
        // cleared.
        assertEquals(0.3 to true, paid)
        assertEquals(0L, UserPrefs.getBalance())
        // the withdraw records read the payout in cents
        var records: List<WithdrawRecord>? = null
        WithdrawManager.getInstance().fetchRecords(object : ResultCallback<List<WithdrawRecord>> {
            override fun onSuccess(result: List<WithdrawRecord>) { records = result }
            override fun onFailure(message: String?) {}
            override fun onError(error: WithdrawError?) {}
        })
        awaitServer { records != null }
        // The 0.30 yuan payout is read back as 30 cents.
        assertEquals(listOf(30L), records!!.map { it.amount })
        // a second withdrawal the same day asks for an ad first
        winRedPacket()
        AlipayManager.instance.withdraw({ states += it }, { })
        awaitServer { states.size == 2 }
        // The second state lands at index 1 of the same list.
        assertEquals(1, states[1])
    }

    @Test
    fun aWithdrawalAboveTheServersBalanceIsRefused() {
        // These 50000 units (5.00 yuan) exist only locally; the new user has nothing on the
        // server.
        UserPrefs.addBalance(50000L)
        val states = mutableListOf<Int>()
        AlipayManager.instance.withdraw({ states += it }, { })
        awaitServer { states.isNotEmpty() }
        assertEquals(listOf(3), states)
        var error: Pair<Int, String>? = null
        AlipayManager.instance.authorize({}, {}, { _, _ -> })
        AlipayManager.instance.transfer({ _, _ -> }, { code, msg -> error = code to msg })
        awaitServer { error != null }
        // The server refuses with code 1001 and its message, and the local balance stays at 50000.
        assertEquals(1001 to "balance too low", error)
        assertEquals(50000L, UserPrefs.getBalance())
    }

    @Test
    fun tomorrowWithdrawalFailAsksWhetherToWatchAnAdNow() {
        TomorrowWithdrawalFailDialog.newInstance().show(activity.supportFragmentManager, "fail")
        idle()
        // The complete button posts NowGoToAdEvent with watchAd true; the cancel icon of a second
        // instance posts it with false.
        DialogTomorrowWithdrawalFailBinding.bind(shown<TomorrowWithdrawalFailDialog>()!!.requireView()).btnComplete.performClick()
        TomorrowWithdrawalFailDialog.newInstance().show(activity.supportFragmentManager, "fail2")
        idle()
        DialogTomorrowWithdrawalFailBinding.bind(shown<TomorrowWithdrawalFailDialog>()!!.requireView()).ivCancel.performClick()
        assertEquals(listOf<Any>("ad true", "ad false"), events)
    }

    @Test
    fun withdrawalSuccessShowsTheAlipayTipAndEndsTheWithdrawal() {
        // setAlipay(true) is called before show, which makes the tip visible.
        val dialog = WechatWithdrawalSuccessDialog.newInstance().apply { setAlipay(true) }
        dialog.show(activity.supportFragmentManager, "ok")
        idle()
        val binding = DialogWithdrawalSuccessBinding.bind(dialog.requireView())
        assertEquals(View.VISIBLE, binding.tvTip.visibility)
        // The OK button posts ExitWithdrawalEvent, and after idle the dialog must be dismissed.
        binding.btnOk.performClick()
        idle()
        assertEquals(listOf<Any>("exit"), events)
        assertTrue(shown<WechatWithdrawalSuccessDialog>() == null)
    }

    @Test
    fun wechatLoginStopsAtItsHiddenLinkColour() {
        // WechatLoginDialog.setupAgreementText: Color.parseColor(StringDecoder.decode("")) throws
        WechatLoginDialog.newInstance().show(activity.supportFragmentManager, "login")
        assertThrows(StringIndexOutOfBoundsException::class.java) { idle() }
    }
}
