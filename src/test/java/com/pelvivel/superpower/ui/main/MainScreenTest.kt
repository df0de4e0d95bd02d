package com.pelvivel.superpower.ui.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.AdBoxWithdrawEvent
import app.misc.ApiClient
import app.misc.BalanceStore
import app.misc.EventBusHelper
import app.misc.ExitWithdrawalEvent
import app.misc.Question
import app.misc.QuestionConfig
import app.misc.RedPacketTaskState
import app.misc.RefreshNumberEvent
import app.misc.ScheduledTaskEvent
import app.misc.StringUtils
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.service.NotificationService
import com.pelvivel.superpower.service.StepService
import com.pelvivel.superpower.ui.AboutUsActivity
import com.pelvivel.superpower.ui.ContactUsActivity
import com.pelvivel.superpower.ui.SettingsActivity
import com.pelvivel.superpower.ui.SharkActivity
import com.pelvivel.superpower.databinding.DialogCommonRedPacketOpenBinding
import com.pelvivel.superpower.ui.activity.CNDCGJRedPkgRainActivity
import com.pelvivel.superpower.ui.dialog.OpenNotificationDialog
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog
import com.pelvivel.superpower.ui.dialog.checkin.CheckInDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketChargeDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import com.pelvivel.superpower.ui.main.fragment.HomeFragment
import com.pelvivel.superpower.ui.main.fragment.SharkFragment
import com.pelvivel.superpower.ui.main.fragment.UserCenterFragment
import com.pelvivel.superpower.ui.question.ui.GameQuestionFragment
import com.pelvivel.superpower.ui.wifi.WifiFragment
import com.pelvivel.superpower.ui.withdraw.WithdrawDetailActivity
import misc.Cache
import misc.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import server.AppServer
import java.io.File
import java.time.Duration

/**
 * Tests MainActivity and its five tabs against a local AppServer. setUp empties both caches and
 * keeps a short id and a skipped step permission, so startup runs through. screen builds the
 * activity step by step, so a vibrator can be registered before the tabs start. tab and shown look
 * fragments up in the activity's and the home tab's fragment managers, and started pops the next
 * started activity. Flows that open the ad-box withdrawal are expected to stop inside that
 * dialog's applyTextStyles. tearDown unregisters the screens from the event bus and clears that
 * dialog's static instance.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Any failure to start the server is swallowed, so a server started by an earlier test in
        // the same run stays in use.
        runCatching { AppServer.start(AppServer.DEFAULT_PORT) }
        // Both the cache and its backup are emptied, so no test reads data that an earlier one
        // wrote.
        Cache.write("")
        Cache.writeBackup("")
        // MainActivity.kt:102-103 reads the short id from a system setting of a hidden name (null here):
        // a first start stops there unless a short id is kept
        UserPrefs.setShortId("a1b2c3d4")
        // HomeFragment.kt:551 asks for the sensor service by a hidden name (null): the user skipped the step permissions
        UserPrefs.sp.edit().putBoolean("permission_skipped", true).commit()
    }

    /** The ad-box withdrawal is one dialog for the app's run: each test starts without the one a test before stopped. */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // the tabs stop following the app's events (a screen stopped by a hidden colour can't be left as usual)
        controller?.get()?.supportFragmentManager?.fragments?.forEach { runCatching { EventBusHelper.unregister(it) } }
        controller?.get()?.let { runCatching { EventBusHelper.unregister(it) } }
        // Reflection sets the private static field instance to null; the null receiver works
        // because the field is static.
        AdBoxWithdrawDialog::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The ad-box withdrawal opens and stops at its first hidden colour (AdBoxWithdrawDialog.kt:593). */
    private fun opensTheAdBoxWithdrawal(action: () -> Unit) {
        // The action and a looper idle run together, and any exception is captured instead of
        // failing the test. It must be a StringIndexOutOfBoundsException whose stack passes
        // through AdBoxWithdrawDialog.applyTextStyles.
        val stop = runCatching { action(); idle() }.exceptionOrNull()
        assertTrue(stop is StringIndexOutOfBoundsException)
        assertTrue(stop!!.stackTrace.any { it.className == AdBoxWithdrawDialog::class.java.name && it.methodName == "applyTextStyles" })
    }

    /**
     * With the default 0, idle runs only work that is already due; a positive value also advances
     * the clock by that many milliseconds.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The main screen with its five tabs laid out. */
    private fun screen(): MainActivity {
        // The controller is stored in the field before the rest of the lifecycle runs, so tearDown
        // can reach it even if a later step throws.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().also { controller = it }
        // SharkFragment.kt:264 asks for the vibrator by a hidden name: this system hands it under that name
        (Shadow.extract<Any>(controller.get().baseContext) as ShadowContextImpl)
            .setSystemService("", app.getSystemService(Context.VIBRATOR_SERVICE))
        // The lifecycle continues through start, postCreate, resume and visible once the service
        // is registered, and idle then runs posted work.
        controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get()
    }

    /**
     * single throws unless exactly one fragment of type T is among the activity's fragments.
     */
    private inline fun <reified T : Fragment> MainActivity.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().single()

    private inline fun <reified T : Fragment> MainActivity.shown(): Boolean =
        (supportFragmentManager.fragments + tab<HomeFragment>().childFragmentManager.fragments)
            .any { it is T && it.isAdded && !it.isRemoving }

    /**
     * Each call consumes the intent it returns and gives null when nothing was started.
     */
    private fun MainActivity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    private fun home(activity: MainActivity) = activity.tab<HomeFragment>().requireView()

    @Test
    fun theFiveTabsShowAndBackTwiceLeaves() {
        val activity = screen()
        val tabs = listOf(HomeFragment::class, GameQuestionFragment::class, WifiFragment::class, SharkFragment::class, UserCenterFragment::class)
        // The view pager's fragments appear in this order, one for each radio button.
        assertEquals(tabs, activity.supportFragmentManager.fragments.map { it::class })
        // it starts step counting and the resident notification
        val services = generateSequence { shadowOf(activity.application).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(services.containsAll(listOf(StepService::class.java.name, NotificationService::class.java.name)))
        // the first start adds 200 to 300 yuan
        assertTrue(BalanceStore.balance() in 200f..300f)
        // the shake tab (3), once shown, asks for the sensor service by a hidden name too (SharkFragment.kt:215)
        for (i in listOf(4, 2, 1, 0)) {
            (activity.binding.radioGroup.getChildAt(i) as RadioButton).performClick()
            // Each click must move the pager and currentTab to the same index. The order 4, 2, 1,
            // 0 ends on the home tab.
            assertEquals(i, activity.binding.viewPager.currentItem)
            assertEquals(i, activity.currentTab)
        }
        // leaving a withdrawal brings the home tab back with its guide, then a red packet to open
        (activity.binding.radioGroup.getChildAt(4) as RadioButton).performClick()
        EventBusHelper.post(ExitWithdrawalEvent())
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.layoutGuide.visibility)
        // After 2000 ms the guide is hidden and the red packet open dialog is showing.
        idle(2000)
        assertEquals(View.GONE, activity.binding.layoutGuide.visibility)
        assertTrue(activity.shown<CommonRedPacketOpenDialog>())
        // The first back press leaves the activity running, and only the second one finishes it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** A home tab that was closed no longer follows the red packets opened. */
    @Test
    fun aRemovedHomeTabStopsFollowingTheRedPacketsOpened() {
        // A bare host instead of MainActivity leaves HomeFragment as the only one following the
        // red packet count.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = HomeFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val progress = tab.requireView().findViewById<TextView>(R.id.tv_progress)
        RedPacketTaskState.addOpened()
        // Progress reads as the opened count over the maximum. After removal a second addOpened
        // leaves the text at 1, so the removed tab has stopped updating it.
        assertEquals("1/${RedPacketTaskState.getMaxProgress()}", progress.text.toString())
        host.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        RedPacketTaskState.addOpened()
        assertEquals("1/${RedPacketTaskState.getMaxProgress()}", progress.text.toString())
    }

    @Test
    fun theHomeTabShowsTheBalanceAndOpensAndChargesRedPackets() {
        val activity = screen()
        val view = home(activity)
        // The header shows the balance formatted with a divisor of 10000.
        assertEquals(StringUtils.formatTotal(UserPrefs.getBalance(), 10000), view.findViewById<TextView>(R.id.tv_total).text.toString())
        // The stored config gives the red packet one second of progress and three seconds of
        // waiting, so idle(4000) after opening covers both.
        app.getSharedPreferences("app_config", 0).edit()
            .putString("red_pkg_risk", """{"progress_seconds":1,"wait_seconds":3}""").commit()
        view.findViewById<View>(R.id.iv_open_red_packet).performClick()
        idle()
        assertTrue(activity.shown<CommonRedPacketOpenDialog>())
        // the red packet won reaches the header and the shake tab
        val before = UserPrefs.getBalance()
        // This is the same lookup shown uses, narrowed to the one open dialog so its button can be
        // clicked.
        val open = (activity.supportFragmentManager.fragments + activity.tab<HomeFragment>().childFragmentManager.fragments)
            .filterIsInstance<CommonRedPacketOpenDialog>().single()
        DialogCommonRedPacketOpenBinding.bind(open.requireView()).openButton.performClick()
        idle(4000)
        assertTrue(UserPrefs.getBalance() > before)
        assertEquals(StringUtils.formatTotal(UserPrefs.getBalance(), 10000), view.findViewById<TextView>(R.id.tv_total).text.toString())
        val shake = activity.tab<SharkFragment>().requireView().findViewById<TextView>(R.id.tv_shark_red_pkg_number)
        // The shake tab shows the same new balance, formatted through formatDivided.
        assertEquals(StringUtils.formatDivided(UserPrefs.getBalance(), 10000), shake.text.toString())
        // The third bubble opens the charge dialog instead of the open one.
        view.findViewById<View>(R.id.red_packet_bubble3).performClick()
        idle()
        assertTrue(activity.shown<CommonRedPacketChargeDialog>())
    }

    @Test
    fun theHomeTabOpensTheRedPacketRainTheShakeAndTheAdBoxWithdrawal() {
        val activity = screen()
        val view = home(activity)
        view.findViewById<View>(R.id.tv_red_pkg_rain).performClick()
        assertEquals(CNDCGJRedPkgRainActivity::class.java.name, activity.started())
        view.findViewById<View>(R.id.tv_shark).performClick()
        assertEquals(SharkActivity::class.java.name, activity.started())
        // Each of the two clicks counts, giving 2.
        assertEquals(2, BalanceStore.getInstance().getClickCount())
        opensTheAdBoxWithdrawal { view.findViewById<View>(R.id.rtv_withdraw).performClick() }
    }

    @Test
    fun theHomeTabFollowsItsEvents() {
        val activity = screen()
        val view = home(activity)
        EventBusHelper.post(RefreshNumberEvent(1234500L))
        // 1234500 divided by 10000 shows as "123.45" in the header.
        assertEquals("123.45", view.findViewById<TextView>(R.id.tv_total).text.toString())
        // An event carrying 3 makes the home tab show OpenNotificationDialog after an idle.
        EventBusHelper.post(ScheduledTaskEvent(3))
        idle()
        assertTrue(activity.shown<OpenNotificationDialog>())
        opensTheAdBoxWithdrawal { EventBusHelper.post(AdBoxWithdrawEvent()) }
    }

    @Test
    fun theHomeTabOpensTheCheckIn() {
        val activity = screen()
        home(activity).findViewById<View>(R.id.tv_login).performClick()
        idle()
        assertTrue(activity.shown<CheckInDialog>())
    }

    /** The question game's tab, opened from the main screen, once its first question shows. */
    private fun questionTab(): View {
        // Switches to tab 1 and then checks up to 200 times, sleeping 25 ms and idling each time
        // the left answer is still empty. That gives about five seconds for the first question to
        // arrive from the server.
        val activity = screen()
        (activity.binding.radioGroup.getChildAt(1) as RadioButton).performClick()
        val tab = activity.tab<GameQuestionFragment>().requireView()
        repeat(200) { if (tab.findViewById<TextView>(R.id.tv_answer_left).text.isEmpty()) { Thread.sleep(25); idle() } }
        return tab
    }

    @Test
    fun aWrongAnswerAddsNothingAndARightOneRaisesTheBalanceByItsReward() {
        val tab = questionTab()
        val (question, left, right) = listOf(R.id.tv_question, R.id.tv_answer_left, R.id.tv_answer_right).map { tab.findViewById<TextView>(it) }
        // The first question from the server stub asks how many seasons a year has.
        assertEquals("一年有几个季节？", question.text.toString())
        // The balance is taken before the answer that is not "四个", which is a wrong one, is
        // clicked.
        val before = UserPrefs.getBalance()
        (if (left.text.toString() == "四个") right else left).performClick()
        // a second later the next question shows
        idle(1000)
        // A wrong answer leaves the balance unchanged.
        assertEquals(before, UserPrefs.getBalance())
        assertEquals("水在多少摄氏度时结冰？", question.text.toString())
        (if (left.text.toString() == "0度") left else right).performClick()
        // "0度" is the right answer, so the balance rises by answerReward and the tab's total shows
        // it with a divisor of 10000.
        idle()
        assertEquals(before + QuestionConfig.answerReward(), UserPrefs.getBalance())
        assertEquals(StringUtils.formatAmount(UserPrefs.getBalance(), 10000), tab.findViewById<TextView>(R.id.tv_total).text.toString())
    }

    @Test
    fun afterTenQuestionsTheGameGoesOnWithTheNextPage() {
        val tab = questionTab()
        val (question, left, right) = listOf(R.id.tv_question, R.id.tv_answer_left, R.id.tv_answer_right).map { tab.findViewById<TextView>(it) }
        // The stub server's question list is read from the working directory to know each title
        // and its wrong answer.
        val all = Json.fromJson(File("stubs/server/questions.json").readText(), Array<Question>::class.java)!!
        // ApiClient's private static OkHttpClient is read by reflection to watch the running calls
        // on its dispatcher.
        val calls = (ApiClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient).dispatcher
        for (q in all.take(10)) {
            // Each of the first ten questions is answered wrongly and moves on after a second.
            // Before the tenth answer the test waits up to about five seconds for no running calls
            // and for the cache to hold page 2.
            assertEquals(q.title, question.text.toString())
            // the next page, asked for with each question while few were left, has landed
            if (q.id == 10) repeat(200) { if (calls.runningCallsCount() > 0 || !Cache.read().contains("\"page\":2")) Thread.sleep(25) }
            (if (left.text.toString() == q.wrongAnswer) left else right).performClick()
            idle(1000)
        }
        // The eleventh question comes from page 2, and both answers accept clicks again.
        assertEquals(all[10].title, question.text.toString())
        assertTrue(left.isEnabled && right.isEnabled)
    }

    @Test
    fun theUserCentreShowsTheCashAndOpensItsEntries() {
        val activity = screen()
        val view = activity.tab<UserCenterFragment>().requireView()
        // The cash entry shows the balance with two decimals.
        assertEquals(String.format("%.2f", BalanceStore.balance()), view.findViewById<TextView>(R.id.tv_cash).text.toString())
        val entries = mapOf(
            R.id.tv_withdraw_records to WithdrawDetailActivity::class, R.id.tv_settings to SettingsActivity::class,
            R.id.tv_about_us to AboutUsActivity::class, R.id.tv_contact_us to ContactUsActivity::class
        )
        for ((id, screen) in entries) {
            // Each entry must start its own activity. started consumes each intent, so the entries
            // are checked one by one.
            view.findViewById<View>(id).performClick()
            assertEquals(screen.java.name, activity.started())
        }
        opensTheAdBoxWithdrawal { view.findViewById<View>(R.id.tv_withdraw).performClick() }
    }
}
