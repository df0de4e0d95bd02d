/*
 * Robolectric tests cover the shake screen and the shake tab. A shake is fed in as a synthetic
 * accelerometer event. The paused main looper is then advanced by set times, so the shake dialog,
 * the vibration, the red-packet result and the balance can be checked in order. Before each test,
 * setUp starts the local AppServer, writes the red-packet timing config into prefs and subscribes
 * this class to ShakeSuccessEvent. The daily shake count lives in BalanceStore, which the limit
 * tests set directly. The last tests host the tab in a bare FragmentActivity.
 */
package com.pelvivel.superpower.ui

import android.content.Context
import android.hardware.Sensor
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.BalanceStore
import app.misc.EventBusHelper
import app.misc.ShakeDialog
import app.misc.ShakeLimitDialog
import app.misc.ShakeSuccessEvent
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.databinding.DialogCommonRedPacketResultBinding
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketResultDialog
import com.pelvivel.superpower.ui.main.fragment.SharkFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import server.AppServer
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SharkScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own controller and activity
     * through screen().
     */
    private val controller = Robolectric.buildActivity(SharkActivity::class.java)
    /**
     * Filled by the subscriber below while the class is registered, between setUp and tearDown.
     */
    private val shakes = mutableListOf<ShakeSuccessEvent>()

    @Subscribe
    fun on(event: ShakeSuccessEvent) { shakes += event }

    @Before
    fun setUp() {
        // runCatching ignores a failed start, such as when the port is already held by a server
        // from an earlier test.
        runCatching { AppServer.start(AppServer.DEFAULT_PORT) }
        EventBusHelper.register(this)
        // the red packet's progress ends before its ad is due: the result dialog shows
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
            .putString("red_pkg_risk", """{"progress_seconds":1,"wait_seconds":3,"shake_limit":2}""").commit()
    }

    @After
    fun tearDown() = EventBusHelper.unregister(this)

    /**
     * The main looper is paused, so this moves its clock forward by millis and runs only the tasks
     * due by then; idle(0) runs just what is already due.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The shake screen, focused, past the half second in which a shake counts as the last one; it asks for the vibrator by a hidden name (null here), so it is handed the system's. */
    private fun screen(): SharkActivity = controller.setup().windowFocusChanged(true).get().also {
        // The shadow of this vibrator records the length of the last vibration, which the first
        // test reads.
        it.vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        idle(500)
    }

    /**
     * Values are the x, y, z readings; the shadow sensor marks the event as coming from an
     * accelerometer, so onSensorChanged treats it as one.
     */
    private fun accelerometer(x: Float, y: Float, z: Float) = SensorEventBuilder.newBuilder()
        .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        .setValues(floatArrayOf(x, y, z)).setTimestamp(0).build()

    /**
     * getLatestDialog still returns a dialog after it is dismissed, so the isShowing filter turns
     * a closed dialog into null.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun shakingThePhoneWinsARedPacketAddedToTheBalance() {
        val activity = screen()
        // 25 on the y axis is well past the cutoff the next test probes, so this single event
        // starts the shake dialog.
        activity.onSensorChanged(accelerometer(0f, 25f, 9.8f))
        assertTrue(latestDialog() is ShakeDialog)
        // Runs the vibration posted by the shake; the shadow then reports 300 ms.
        idle(0)
        assertEquals(300L, shadowOf(activity.vibrator).milliseconds)
        // Past the shake dialog's own time, 4 s more covers the 1-second progress set in setUp, so
        // the result dialog has been added by now.
        idle(ShakeDialog.SHAKE_MILLIS)
        idle(4000)
        val result = activity.supportFragmentManager.fragments.filterIsInstance<CommonRedPacketResultDialog>().single()
        val binding = DialogCommonRedPacketResultBinding.bind(result.requireView())
        assertEquals("+0.30 yuan", binding.amountText.text.toString())
        // 3000 stands for the 0.30 yuan shown, so one yuan is 10000 balance units.
        assertEquals(3000L, UserPrefs.getBalance())
        binding.confirmButton.performClick()
        // Confirming counts the shake toward the limit of 2 from setUp, so the tips read 1 of 2
        // and the number shows 1.
        assertEquals(1, BalanceStore.getInstance().getShakeCount())
        assertEquals(1, shakes.size)
        assertEquals(app.getString(R.string.shark_more_prize_tips_two, 1, 2), activity.binding.morePrizeTipsTwoText.text.toString())
        assertEquals("1", activity.binding.morePrizeTipsNumberText.text.toString())
    }

    @Test
    fun onlyAJoltPastTheThresholdStartsAShake() {
        val activity = screen()
        // Three axes at 17 each start nothing, while one axis at -17.5 does. By these two
        // readings, one axis beyond 17 in size counts, not the three combined.
        activity.onSensorChanged(accelerometer(17f, -17f, 17f))
        assertNull(latestDialog())
        activity.onSensorChanged(accelerometer(-17.5f, 0f, 9.8f))
        assertTrue(latestDialog() is ShakeDialog)
    }

    @Test
    fun atTodaysLimitTheShakeShowsTheLimitDialogAndItsCloseLeaves() {
        // 2 equals the shake_limit written in setUp, so clicking the icon shows the limit dialog
        // instead of starting a shake.
        BalanceStore.getInstance().setShakeCount(2)
        val activity = screen()
        activity.binding.redPkgIcon.performClick()
        val dialog = latestDialog() as ShakeLimitDialog
        dialog.findViewById<android.view.View>(R.id.iv_shark_use_up_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLimitCountsTodaysShakesOnly() {
        val store = BalanceStore.getInstance()
        store.setShakeCount(2)
        assertEquals(2, store.getShakeCount())
        // Rewriting the stored day to an older one makes the count read 0: the count holds only
        // for the day it was saved on.
        app.getSharedPreferences("balance_store", Context.MODE_PRIVATE).edit().putString("shake_day", "2000-01-01").commit()
        assertEquals(0, store.getShakeCount())
        // below the limit the shake goes on
        store.setShakeCount(1)
        screen().binding.redPkgIcon.performClick()
        assertTrue(latestDialog() is ShakeDialog)
    }

    @Test
    fun theRulesOpenInTheWebPage() {
        val activity = screen()
        activity.binding.morePrizeRulesLayout.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(app.getString(R.string.shark_rule), next.getStringExtra(WebViewActivity.EXTRA_TITLE))
    }

    @Test
    fun withdrawingWhenSignedInOpensTheAdBoxWithdrawalWhichStopsAtItsHiddenColour() {
        UserPrefs.setLoggedIn(true)
        val activity = screen()
        activity.binding.redPkgWithdrawButton.performClick()
        // Running the looper throws here; the throw is kept to check its type below, and the
        // dialog is still found in the fragment list.
        val stop = runCatching { idle(0) }.exceptionOrNull()
        val withdrawal = activity.supportFragmentManager.fragments.filterIsInstance<AdBoxWithdrawDialog>().single()
        // The dialog in the fragment manager is the same object that getInstance() returns.
        assertTrue(withdrawal === AdBoxWithdrawDialog.getInstance())
        assertTrue(stop is StringIndexOutOfBoundsException)
        // Dismissed so the dialog does not stay attached after the assertions.
        withdrawal.dismiss()
    }

    /** A shake tab that was closed keeps nothing of its views: they can be collected. */
    @Test
    fun aRemovedShakeTabKeepsNoViewOfIt() {
        // create() only: the service must be set on the base context before the tab is added,
        // because adding the tab asks for it.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // the tab asks for the vibrator by a hidden name (SharkFragment.kt:264): this host hands it under that name
        (Shadow.extract<Any>(controller.get().baseContext) as ShadowContextImpl).setSystemService("", app.getSystemService(Context.VIBRATOR_SERVICE))
        val view = shakeTabAddedAndRemoved(controller.start().get())
        idle(0)
        // System.gc() is only a request, so it is retried up to 20 times, 50 ms apart, and stops
        // once the reference is cleared.
        repeat(20) { if (view.get() != null) { System.gc(); Thread.sleep(50) } }
        assertNull(view.get())
    }

    /**
     * Kept in its own function so that no local in the test holds the tab or its view, which would
     * keep the view reachable.
     */
    private fun shakeTabAddedAndRemoved(host: FragmentActivity): WeakReference<View> {
        val tab = SharkFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The weak reference is taken while the view exists; commitNow then removes the tab
        // synchronously before returning.
        return WeakReference(tab.requireView()).also { host.supportFragmentManager.beginTransaction().remove(tab).commitNow() }
    }

    @Test
    fun theShakeTabStopsAtTheVibratorAskedForByAHiddenName() {
        // Built without the service set as in the test above, so the tab's lookup has nothing to
        // return.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val error = runCatching {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, SharkFragment.newInstance() as Fragment).commitNow()
        }.exceptionOrNull()
        // The NPE surfaces from commitNow, and its stack must pass through onVisibleLoad.
        assertTrue(error is NullPointerException)
        assertTrue(error!!.stackTrace.any { it.methodName == "onVisibleLoad" })
    }
}
