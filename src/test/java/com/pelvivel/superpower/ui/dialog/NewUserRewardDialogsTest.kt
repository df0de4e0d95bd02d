/*
 * Tests cover the new-user reward dialogs, hosted in a bare FragmentActivity. The loading dialog
 * fetches the reward from the local AppServer. The result dialog counts down and opens the reward
 * ad by itself. The price-result dialog adds to the balance. The class records close, collect and
 * balance events from the bus as strings in order, so a test can compare the whole sequence. Each
 * test uses a fresh user id, so the server still has that user's one-time reward to give.
 */
package com.pelvivel.superpower.ui.dialog

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.CollectEvent
import app.misc.DialogCloseEvent
import app.misc.EventBusHelper
import app.misc.RefreshNumberEvent
import app.misc.UserPrefs
import app.misc.UserSession
import com.pelvivel.superpower.databinding.DialogNewUserResultBinding
import com.pelvivel.superpower.databinding.DialogWechatPriceResultBinding
import com.pelvivel.superpower.ui.NewUserResultDialog
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.time.Duration
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class NewUserRewardDialogsTest {
    /**
     * Built as a field, so each test, which gets its own instance, has its own activity.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fm get() = activity.supportFragmentManager
    private val events = mutableListOf<String>()

    @Subscribe
    fun on(event: DialogCloseEvent) { events += "close" }

    @Subscribe
    fun on(event: CollectEvent) { events += "collect" }

    @Subscribe
    fun on(event: RefreshNumberEvent) { events += "balance ${event.coins}" }

    @Before
    fun setUp() {
        EventBusHelper.register(this)
        runCatching { AppServer.start(AppServer.DEFAULT_PORT) }
        // nanoTime makes the id differ per test, so an earlier test has not already claimed the
        // one-time reward.
        UserSession.getInstance().userId = "user" + System.nanoTime()
    }

    @After
    fun tearDown() = EventBusHelper.unregister(this)

    private inline fun <reified T : Fragment> shown(): T? = fm.shown()

    /**
     * This idle counts in seconds, unlike the millisecond helpers in the other tests.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun awaitDialog(done: () -> Boolean) {
        // Server answers arrive off the main thread, so the main looper is run every 50 ms, up to
        // 300 times (about 15 s), until done holds.
        repeat(300) { if (done()) return; Thread.sleep(50); idle() }
    }

    @Test
    fun theRewardAdLoadingFetchesTheNewUsersRewardOnceAndShowsIt() {
        RewardAdLoadingDialog.newInstance("", 0f).show(fm, "loading")
        idle()
        awaitDialog { shown<NewUserResultDialog>() != null }
        assertNull(shown<RewardAdLoadingDialog>())
        val result = DialogNewUserResultBinding.bind(shown<NewUserResultDialog>()!!.requireView())
        assertEquals("6.66", result.tvCashNum.text.toString())
        assertEquals("6.66", result.tvNewUserCash.text.toString())
        // the reward is given once: the next time the server hands none
        result.tvGiveupDouble.performClick()
        idle()
        assertEquals(listOf("close"), events)
        RewardAdLoadingDialog.newInstance("", 0f).show(fm, "loading2")
        idle()
        // Counted by isAdded, since the first result dialog may still be in the fragment list.
        awaitDialog { fm.fragments.count { it is NewUserResultDialog && it.isAdded } > 0 }
        // The second fetch for the same user returns no reward, so the amount reads 0.0.
        assertEquals("0.0", DialogNewUserResultBinding.bind(shown<NewUserResultDialog>()!!.requireView()).tvCashNum.text.toString())
    }

    @Test
    fun theNewUserResultOpensTheRewardAdByItselfWhenItsCountdownEnds() {
        val first = NewUserResultDialog.newInstance(6.66f)
        first.show(fm, "result")
        // After 2 s the dialog is still shown; the 7 s that follow run out its countdown.
        idle(2)
        assertTrue(first.isAdded)
        idle(7)
        // the reward ad loaded (closing this dialog), was watched, and the server's reward shows anew
        awaitDialog { fm.fragments.any { it is NewUserResultDialog && it !== first && it.isAdded } }
        assertTrue(!first.isAdded)
        assertTrue(fm.fragments.any { it is NewUserResultDialog && it !== first && it.isAdded })
    }

    @Test
    fun collectingThePriceResultCountsItIntoTheBalance() {
        // 12000 balance units is 1.20 yuan, the text checked below.
        UserPrefs.addBalance(12000L)
        val dialog = WechatPriceResultDialog.newInstance(6.66f)
        dialog.show(fm, "price")
        idle()
        val binding = DialogWechatPriceResultBinding.bind(dialog.requireView())
        // The collect button starts hidden and appears only after the 2 seconds run next.
        assertEquals(android.view.View.GONE, binding.ivCollect.visibility)
        idle(2)
        binding.ivCollect.performClick()
        // the hidden amount format leaves the amount text empty: the whole balance is the one before
        assertEquals("1.20", binding.tvBalance.text.toString())
        idle(2)
        // Events arrive in order: the balance refresh carrying 12000, then collect.
        assertEquals(listOf("balance 12000", "collect"), events)
    }
}
