/*
 * Drives the red packet flow of open dialog, loading dialog and result dialog on a bare
 * FragmentActivity under Robolectric. The main looper is advanced by whole seconds, so every timed
 * step fires at a known point. Each test first writes its timings (the red_pkg_risk JSON) and its
 * daily limit into the "app_config" preferences. It then shows the open dialog through
 * openRedPacket and clicks or waits. Results are read from the order of AdListener callbacks in
 * events, the dialog that is showing, the balance kept by UserPrefs and the latest toast.
 */
package com.pelvivel.superpower.ui.dialog

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.AdListener
import app.misc.RedPacketConfig
import app.misc.RedPacketTaskState
import app.misc.UserPrefs
import com.pelvivel.superpower.databinding.DialogCommonRedPacketOpenBinding
import com.pelvivel.superpower.databinding.DialogCommonRedPacketResultBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketResultDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class RedPacketDialogsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own created,
     * started and resumed activity and an empty events list.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Callbacks are appended in arrival order, so the assertions check both which callbacks came
     * and in what order.
     */
    private val events = mutableListOf<String>()
    private val listener = object : AdListener {
        override fun onComplete() { events += "complete" }
        override fun onFail() { events += "fail" }
        override fun onReward() { events += "reward" }
    }

    /**
     * commit() writes synchronously, so the timings and the limit are in the file before any
     * dialog is shown; the limit defaults to 20 red packets a day.
     */
    private fun config(json: String, limit: Int = 20) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
        .putString("red_pkg_risk", json).putInt("red_pkg_limit", limit).commit()

    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.shown()

    /**
     * idle(0) runs only what is already due, such as the transaction posted by show; idle(n) moves
     * the main looper's clock n seconds and runs the timers that fall due meanwhile.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun openRedPacket(): CommonRedPacketOpenDialog {
        // rewardType() is read each time a dialog is made, so it follows what was already opened
        // today: 0 at first, 1 after one packet was opened.
        val dialog = CommonRedPacketOpenDialog.newInstance(RedPacketConfig.rewardType(), "home")
        // The listener is set before show, so it is in place when the flow reports back.
        dialog.setListener(listener)
        dialog.show(activity.supportFragmentManager, "open")
        // Lets the show transaction commit, so requireView has a view to return.
        idle(0)
        return dialog
    }

    @Test
    fun openingARedPacketAddsTheAmountShownToTheKeptBalance() {
        // With 1 second of progress and 3 seconds of waiting, the result dialog is up by 1 + 3 = 4
        // seconds after the click; that is why the test idles 0 seconds and then 4.
        config("""{"progress_seconds":1,"wait_seconds":3}""")
        val open = openRedPacket()
        DialogCommonRedPacketOpenBinding.bind(open.requireView()).openButton.performClick()
        idle(0)
        assertTrue(shown<CommonRedPacketLoadingDialog>() != null)
        idle(4)
        val result = DialogCommonRedPacketResultBinding.bind(shown<CommonRedPacketResultDialog>()!!.requireView())
        // The balance is kept at 10000 units per yuan: type 0 is worth 3000 units, shown as 3000 /
        // 10000 = +0.30 yuan.
        assertEquals("+0.30 yuan", result.amountText.text.toString())
        assertEquals(3000L, UserPrefs.getBalance())
        // The default limit of 20 minus this one opened packet leaves 19.
        assertEquals("19 red packets left today", result.leftText.text.toString())
        result.confirmButton.performClick()
        // After the confirm, the listener has had reward followed by complete, each once.
        assertEquals(listOf("reward", "complete"), events)
        // kept across restarts: read back from the preferences file
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        assertEquals(3000L, kept.getLong("balance", 0L))
        // the next red packet of the day is of the second kind, worth more
        assertEquals(1, RedPacketConfig.rewardType())
    }

    @Test
    fun theRewardAdPathEndsInTheOpenersListener() {
        // default timings: the reward ad comes while the progress bar runs; the loading dialog's
        // hidden argument keys leave its reward code empty, so the ad's close completes the opener
        openRedPacket()
        DialogCommonRedPacketOpenBinding.bind(shown<CommonRedPacketOpenDialog>()!!.requireView()).openButton.performClick()
        idle(3)
        assertEquals(listOf("complete"), events)
        assertNull(shown<CommonRedPacketLoadingDialog>())
        assertNull(shown<CommonRedPacketResultDialog>())
    }

    @Test
    fun atTheDailyLimitTheLoadingDialogRefusesTheRedPacket() {
        // limit = 1 plus one addOpened beforehand puts today's count at the limit before the open
        // click.
        config("""{"progress_seconds":1,"wait_seconds":3}""", limit = 1)
        RedPacketTaskState.addOpened()
        val open = openRedPacket()
        DialogCommonRedPacketOpenBinding.bind(open.requireView()).openButton.performClick()
        idle(2)
        assertEquals("No more red packets today, come back tomorrow", ShadowToast.getTextOfLatestToast())
        // A refusal reports fail to the opener and credits nothing, so the balance stays at 0.
        assertEquals(listOf("fail"), events)
        assertEquals(0L, UserPrefs.getBalance())
        assertNull(shown<CommonRedPacketResultDialog>())
    }

    @Test
    fun leavingTheScreenAsARedPacketOpensRefusesItOnce() {
        // at the daily limit, with no reward ad to ask for once the screen is left
        config("{}", limit = 1)
        RedPacketTaskState.addOpened()
        val open = DialogCommonRedPacketOpenBinding.bind(openRedPacket().requireView())
        // finish() comes before the click, so the whole open runs on an activity that is already
        // finishing.
        activity.finish()
        open.openButton.performClick()
        idle(3)
        // A one-item list checks that fail is reported once and is not repeated by later steps.
        assertEquals(listOf("fail"), events)
    }

    @Test
    fun theOpenDialogCountsDownShowsItsCloseButtonAndOpensByItself() {
        // A 6-second countdown with a 2-second close delay: the close button is hidden at first
        // and shows once 2 seconds have passed.
        config("""{"count_down_seconds":6,"close_delay_seconds":2,"first_count_down_seconds":6}""")
        val binding = DialogCommonRedPacketOpenBinding.bind(openRedPacket().requireView())
        assertEquals(android.view.View.VISIBLE, binding.countDownText.visibility)
        assertEquals(android.view.View.GONE, binding.closeButton.visibility)
        idle(2)
        assertEquals(android.view.View.VISIBLE, binding.closeButton.visibility)
        // The text reads "Opens by itself in Ns"; after 2 of the 6 seconds, the range 1..5 leaves
        // room for how the remaining time is rounded.
        val left = binding.countDownText.text.toString().removePrefix("Opens by itself in ").removeSuffix("s").toInt()
        assertTrue(left in 1..5)
        // at zero it opens the red packet by itself: the loading dialog's reward ad completes the opener
        idle(8)
        // By now 2 + 8 = 10 seconds have passed, beyond the 6-second countdown and the loading
        // dialog's default steps.
        assertNull(shown<CommonRedPacketOpenDialog>())
        assertEquals(listOf("complete"), events)
    }

    @Test
    fun amountsGrowWithTheTypeAndTheBonusRate() {
        // Type 0 gives 3000 units and type 1 gives 5000; a bonus rate of 0.5 adds half, so 5000 ×
        // 1.5 = 7500.
        assertEquals(3000L, RedPacketConfig.rewardAmount(0))
        assertEquals(5000L, RedPacketConfig.rewardAmount(1))
        assertEquals(7500L, RedPacketConfig.rewardAmount(1, 0.5f))
    }
}
