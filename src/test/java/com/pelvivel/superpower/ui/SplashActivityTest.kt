package com.pelvivel.superpower.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.misc.BalanceStore
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.activity.WFBHEmptyWPAcitity
import com.pelvivel.superpower.ui.main.MainActivity
import com.pelvivel.superpower.ui.organ.OrganMainActivity
import com.pelvivel.superpower.ui.privacy.CheckDialog
import com.pelvivel.superpower.ui.privacy.ConcealDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import server.StartEndpoints
import java.time.Duration
import testutil.shown

/** The launcher: the server's restricted check, the privacy dialogs, the permission request, the splash ad and the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = BalanceStore.getInstance()
    private val server get() = AppServer.running() ?: AppServer.start(AppServer.DEFAULT_PORT)

    @Before
    fun setUp() = restrict(false)

    @After
    fun tearDown() = restrict(false)

    /** The server counts this app's channel (a hidden value, "") as over its user limit, or not. */
    private fun restrict(on: Boolean) {
        val channels = StartEndpoints.set(server, StartEndpoints.EXCEED_CHANNELS)
        if (on) channels.add("") else channels.clear()
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun await(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(25); idle() }
    }

    private inline fun <reified T : Fragment> SplashActivity.shown(): T? = supportFragmentManager.shown()

    /** The screens the splash opened, in any order. */
    private fun SplashActivity.opened(): Set<String> =
        generateSequence { shadowOf(this).nextStartedActivity }.mapNotNull { it.component?.className }.toSet()

    @Test
    fun firstStartAsksTheServerShowsTheAdAndOpensTheMainScreen() {
        UserPrefs.setPermissionRequestTime(System.currentTimeMillis()) // asked within the interval: not again
        val splash = launch()
        await { splash.binding.loadingLayout.visibility == View.GONE }
        assertTrue(store.isExceedChecked())
        // not restricted: no privacy dialog
        assertEquals(0, store.getRestrictMode())
        assertTrue(store.isUnrestricted())
        assertNull(splash.shown<ConcealDialog>())
        // the splash ad (stand-in: an empty view) was shown and closed: the main screen, with the wallpaper page over it
        idle()
        assertEquals(1, splash.binding.adView.childCount)
        assertEquals(setOf(MainActivity::class.java.name, WFBHEmptyWPAcitity::class.java.name), splash.opened())
        idle(1000)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun thePermissionRequestShowsItsTipAndStopsAtTheHiddenPermissionNames() {
        store.setExceedChecked(true) // a later start, not restricted, permissions never asked
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        // SplashActivity.java names both permissions with hidden strings (""): the request refuses empty names
        val stop = runCatching { controller.setup() }.exceptionOrNull()
        assertTrue(generateSequence(stop) { it.cause }.any { it is IllegalArgumentException })
        val splash = controller.get()
        assertEquals(View.VISIBLE, splash.binding.permissionTipCard.visibility)
        assertEquals(app.getString(R.string.permission_tip), splash.binding.permissionTipText.text.toString())
        assertTrue(UserPrefs.getPermissionRequestTime() > 0)
    }

    @Test
    fun onTheFirstStartThatStopComesInsideTheServersAnswerAndCountsAsNoAnswer() {
        val splash = launch()
        await { splash.shown<ConcealDialog>() != null }
        // the server said "not restricted", but the permission request threw inside its answer's handler
        assertTrue(StartEndpoints.set(server, StartEndpoints.EXCEED_CHANNELS).isEmpty())
        assertTrue(store.isUnrestricted())
        assertEquals(1, store.getRestrictMode())
    }

    @Test
    fun aRestrictedUserAgreesToThePrivacyPolicyAndGetsTheHealthToolsAfterTheCountdown() {
        restrict(true)
        UserPrefs.setPermissionRequestTime(System.currentTimeMillis())
        val splash = launch()
        await { splash.shown<ConcealDialog>() != null }
        assertEquals(1, store.getRestrictMode())
        splash.shown<ConcealDialog>()!!.binding.agreeButton.performClick()
        idle()
        assertTrue(store.isPrivacyAccepted())
        assertTrue(UserPrefs.getPrivacyAgreeTime() > 0)
        // health mode: no ad, the countdown runs out
        assertEquals(emptySet<String>(), splash.opened())
        idle(5000)
        assertEquals(0, splash.binding.adView.childCount)
        assertEquals(setOf(OrganMainActivity::class.java.name), splash.opened())
    }

    @Test
    fun decliningAsksAgainAndDecliningTwiceClosesTheApp() {
        restrict(true)
        UserPrefs.setPermissionRequestTime(System.currentTimeMillis())
        val splash = launch()
        await { splash.shown<ConcealDialog>() != null }
        splash.shown<ConcealDialog>()!!.binding.refuseButton.performClick()
        idle()
        assertNull(splash.shown<ConcealDialog>())
        val check = splash.shown<CheckDialog>()!!
        assertTrue(check.binding.contentText.text.contains(app.getString(R.string.welcome_policy_start)))
        check.binding.disagreeButton.performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertFalse(store.isPrivacyAccepted())

        // the next start keeps the restricted state and asks again; agreeing in the second dialog goes on
        val again = launch()
        idle()
        again.shown<ConcealDialog>()!!.binding.refuseButton.performClick()
        idle()
        again.shown<CheckDialog>()!!.binding.agreeButton.performClick()
        idle(5000)
        assertTrue(store.isPrivacyAccepted())
        assertEquals(setOf(OrganMainActivity::class.java.name), again.opened())
    }

    @Test
    fun aLaterStartGoesStraightOnWithTheCachedState() {
        store.setExceedChecked(true)
        UserPrefs.setPermissionRequestTime(System.currentTimeMillis())
        restrict(true) // not asked again
        val splash = launch()
        idle()
        assertEquals(View.GONE, splash.binding.loadingLayout.visibility)
        assertTrue(MainActivity::class.java.name in splash.opened())

        // restricted and agreed before: no dialog, the health tools after the countdown
        store.setRestrictMode(1)
        store.isAgreed = true
        val organ = launch()
        idle(5000)
        assertNull(organ.shown<ConcealDialog>())
        assertEquals(setOf(OrganMainActivity::class.java.name), organ.opened())
    }

    @Test
    fun noAnswerFromTheServerCountsAsRestricted() {
        AppServer.stop()
        try {
            val splash = launch()
            await { splash.shown<ConcealDialog>() != null }
            assertEquals(1, store.getRestrictMode())
            assertFalse(store.isUnrestricted())
        } finally {
            AppServer.start(AppServer.DEFAULT_PORT)
        }
    }
}
