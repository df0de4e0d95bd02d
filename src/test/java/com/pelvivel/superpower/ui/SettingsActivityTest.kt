/*
 * Robolectric tests drive the settings screen and check the views it shows, the intents its rows
 * start, and the account state it changes. Account state lives in UserPrefs and the UserSession
 * singleton. Sign-out and account deletion travel as events over EventBusHelper. The sign-out test
 * therefore registers a subscriber before the click and removes it afterwards, so only that
 * click's event is counted.
 */
package com.pelvivel.superpower.ui

import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.misc.DestroyAccountEvent
import app.misc.EventBusHelper
import app.misc.LogoutEvent
import app.misc.UserPrefs
import app.misc.UserSession
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.activity.CNDCGJLogoutActivity
import com.pelvivel.superpower.ui.activity.CNDCGJWXLoginActivity
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so views are laid out and click
     * listeners are attached before a test touches them.
     */
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun showsPermissionStateAndKeepsTheAdSwitch() {
        val activity = settings()
        // the permissions it checks are hidden names, which the system never grants
        assertEquals("Off", activity.findViewById<TextView>(R.id.tv_storage_permission).text.toString())
        assertEquals("Off", activity.findViewById<TextView>(R.id.tv_sport_permission).text.toString())
        // Setting isChecked in code fires the switch's checked-change listener, which the next
        // assertion expects to write the ad preference.
        activity.findViewById<CompoundButton>(R.id.sw_ad).isChecked = false
        assertFalse(UserPrefs.isAdEnabled())
    }

    @Test
    fun rowsOpenTheirPages() {
        val activity = settings()
        activity.findViewById<View>(R.id.cl_storage_permission).performClick()
        // The shadow hands out started intents in order and drops each one it returns, so every
        // click below is matched against its own intent.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        activity.findViewById<View>(R.id.cl_sport_permission).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult?.intent?.action)
        activity.findViewById<View>(R.id.cl_permission_explain).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tv_logout).performClick()
        assertEquals(CNDCGJLogoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Bus subscriber used only around the sign-out click; caught turns true once a LogoutEvent is
     * delivered to it.
     */
    class LogoutCatcher {
        var caught = false
        @Subscribe
        fun on(e: LogoutEvent) { caught = true }
    }

    @Test
    fun signingOutClearsTheAccountAndOffersSignIn() {
        UserPrefs.setLoggedIn(true)
        UserSession.getInstance().token = "t1"
        // Registered before the screen is built and unregistered right after the click, so only an
        // event posted during that span can set caught.
        val catcher = LogoutCatcher().also { EventBusHelper.register(it) }
        val activity = settings()
        activity.findViewById<View>(R.id.tv_exit_account).performClick()
        EventBusHelper.unregister(catcher)

        assertFalse(UserPrefs.isLoggedIn())
        assertEquals("", UserSession.getInstance().token)
        assertTrue(catcher.caught)
        assertTrue(activity.isFinishing)
        assertEquals(CNDCGJWXLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun accountRowsHiddenWhenSignInIsOnButWeChatNotBound() {
        // Written with commit so the flag is stored before the activity reads it in setup; the
        // bound flag is left unset.
        UserPrefs.sp.edit().putBoolean("login_enabled", true).commit()
        val activity = settings()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_logout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_exit_account).visibility)
    }

    @Test
    fun destroyingTheAccountClosesSettings() {
        val activity = settings()
        // No click is involved: the screen must finish on this event alone, posted after setup.
        EventBusHelper.post(DestroyAccountEvent())
        assertTrue(activity.isFinishing)
    }
}
