/*
 * Opens each pop-up scene screen under Robolectric and checks how it counts its showings, what it
 * displays and how it is left. A tapped scene starts the app's main intent with the scene's name
 * in the scene_order_name extra and finishes, which assertOpenedApp checks. The Wi-Fi scene is
 * also reached through WifiNetHandler, whose check relies on the WifiNetRules interval and daily
 * count. Those rules work from wifiNetLastTime and wifiNetShowCount. SceneRules refuses a scene
 * while the window setting is off.
 */
package com.elrivel.ttt.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.misc.WifiNetHandler
import app.misc.WifiNetItemConfig
import app.misc.WifiNetRules
import app.misc.SceneRules
import com.elrivel.ttt.at.WNA
import misc.AppPrefs
import misc.SettingsPrefs
import misc.sportRewardShowCount
import misc.wifiNetLastTime
import misc.wifiNetShowCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SceneScreensTest {

    /**
     * setup() runs the full create, start, resume and visible lifecycle before the activity is
     * returned.
     */
    private fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** The scene's action opened the app's start screen, named after the scene, and closed the scene. */
    private fun assertOpenedApp(activity: Activity, sceneName: String) {
        // nextStartedActivity consumes the recorded intent, so each call sees only starts not yet
        // checked.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, next.action)
        assertEquals(sceneName, next.getStringExtra("scene_order_name"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun raffleScreensLeaveOnlyByClose() {
        val a = start(AlipayRaffleAActivity::class.java)
        // Neither back press nor the raffle button finishes the screen; only btn_close does.
        a.onBackPressed()
        a.findViewById<View>(com.elrivel.ttt.R.id.btn_raffle).performClick()
        assertFalse(a.isFinishing)
        a.findViewById<View>(com.elrivel.ttt.R.id.btn_close).performClick()
        assertTrue(a.isFinishing)

        val b = start(AlipayRaffleBActivity::class.java)
        // On the second raffle screen, tapping the content does not finish it either.
        b.findViewById<View>(com.elrivel.ttt.R.id.content_view).performClick()
        assertFalse(b.isFinishing)
        b.findViewById<View>(com.elrivel.ttt.R.id.btn_close).performClick()
        assertTrue(b.isFinishing)
    }

    @Test
    fun emergencyWithdrawalCountsItsShowingsAndOpensTheWithdrawal() {
        // The count is read before launch, so a single showing must add exactly one.
        val before = AppPrefs.getEmergencyWithdrawalShowCount()
        val activity = start(EmergencyWithdrawalActivity::class.java)
        assertEquals(before + 1, AppPrefs.getEmergencyWithdrawalShowCount())
        activity.findViewById<View>(com.elrivel.ttt.R.id.content_view).performClick()
        assertOpenedApp(activity, "atonce_withdraw")
    }

    @Test
    fun randomMoneyCountsDownAndKeepsItsLastSecondShown() {
        val activity = start(RandomMoneyActivity::class.java)
        // After ten seconds on the looper's clock the label still reads 1s: the countdown stops at
        // its last second instead of showing 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val countDown = activity.findViewById<android.widget.TextView>(com.elrivel.ttt.R.id.tv_count_down)
        assertEquals("Closes in 1s", countDown.text.toString())
        activity.findViewById<View>(com.elrivel.ttt.R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun realCoinWithdrawalShowsTheBalanceAndOpensTheWithdrawal() {
        // The balance is stored in ten-thousandths: 125000 shows as 12.50.
        app.misc.UserPrefs.setBalance(125000L)
        val activity = start(RealCoinWithdrawalActivity::class.java)
        assertEquals("12.50", activity.findViewById<android.widget.TextView>(com.elrivel.ttt.R.id.tv_balance).text.toString())
        // Opening this scene raises the show count in SettingsPrefs to 1.
        assertEquals(1, SettingsPrefs.getShowCount())
        activity.findViewById<View>(com.elrivel.ttt.R.id.tv_withdraw).performClick()
        assertOpenedApp(activity, "real_coin_withdraw")
    }

    @Test
    fun sportRewardShowsItsCountdownAndClaimOpensTheApp() {
        val activity = start(SportRewardActivity::class.java)
        assertEquals(1, sportRewardShowCount)
        val countDown = activity.findViewById<android.widget.TextView>(com.elrivel.ttt.R.id.tv_count_down)
        assertEquals(View.VISIBLE, countDown.visibility)
        // the countdown runs on a real clock: at most 5 s are left when the screen shows
        assertTrue(countDown.text.toString(), Regex("Closes in [0-5]s").matches(countDown.text))
        activity.findViewById<View>(com.elrivel.ttt.R.id.btn_claim).performClick()
        assertOpenedApp(activity, "step_reward")
    }

    @Test
    fun wifiNetHandlerOpensTheWifiSceneOnceInItsInterval() {
        val handler = WifiNetHandler()
        // With no stored showing the handler allows the scene. startScene starts WNA from the
        // application, so the intent is read from the application's shadow.
        assertTrue(handler.check())
        handler.startScene()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WNA::class.java.name, started.component!!.className)
        assertEquals("wifi_net", started.getStringExtra("scene_order_name"))

        // Building WNA with the started intent lets it read the scene name the handler put in.
        val activity = Robolectric.buildActivity(WNA::class.java, started).setup().get()
        assertTrue(activity.findViewById<android.widget.TextView>(com.elrivel.ttt.R.id.tv_title).text.isNotEmpty())
        assertEquals(1, wifiNetShowCount)
        // Showing the scene stored a showing, so the handler now refuses within its interval.
        assertFalse(handler.check())
        activity.findViewById<View>(com.elrivel.ttt.R.id.content_view).performClick()
        assertOpenedApp(activity, "wifi_net")
    }

    @Test
    fun wifiNetRules() {
        val config = WifiNetItemConfig(intervalMinutes = 60, maxCount = 2)
        val now = System.currentTimeMillis()
        // 59 minutes since the last showing is inside the 60-minute interval, while 61 minutes is
        // past it.
        wifiNetLastTime = now - 59 * 60_000L
        assertFalse(WifiNetRules.checkTime(config))
        wifiNetLastTime = now - 61 * 60_000L
        assertTrue(WifiNetRules.checkTime(config))

        wifiNetLastTime = now
        // Two showings on the same day reach maxCount 2.
        wifiNetShowCount = 2
        assertFalse(WifiNetRules.checkCount(config))
        // a new day counts from 0 again
        wifiNetLastTime = now - 2 * 24 * 60 * 60_000L
        assertTrue(WifiNetRules.checkCount(config))
        // checkCount does more than answer true for an earlier day: it also clears the stored
        // count.
        assertEquals(0, wifiNetShowCount)

        // scenes are pop-up windows: none shows while the user turned them off
        SettingsPrefs.setWindowOn(false)
        assertFalse(SceneRules.isSceneAvailable(config, "wifi_net"))
        // A disabled config is refused as well. The window setting is restored inside also, after
        // this check has run.
        assertFalse(SceneRules.isSceneAvailable(WifiNetItemConfig(enabled = false), "wifi_net").also { SettingsPrefs.setWindowOn(true) })
    }
}
