/*
 * Robolectric tests cover the account-deletion and sign-in screens. They check toasts, whether the
 * screen finishes, the UserPrefs flags, the UserSession token and the DestroyAccountEvent on the
 * bus. Deletion goes ahead only when the agreement row is clicked before the delete button.
 * Sign-in depends on whether the shadow package manager reports a certain package as installed.
 */
package com.pelvivel.superpower.ui.activity

import android.content.pm.PackageInfo
import android.view.View
import app.misc.DestroyAccountEvent
import app.misc.EventBusHelper
import app.misc.UserPrefs
import app.misc.UserSession
import com.gold.manage.jpgjth.R
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    /**
     * Bus subscriber; caught turns true when a DestroyAccountEvent is delivered while it is
     * registered.
     */
    class DestroyCatcher {
        var caught = false
        @Subscribe
        fun on(e: DestroyAccountEvent) { caught = true }
    }

    @Test
    fun deletingNeedsTheNoteAgreedFirst() {
        UserPrefs.setLoggedIn(true)
        val activity = Robolectric.buildActivity(CNDCGJLogoutActivity::class.java).setup().get()
        // Delete is clicked without the agreement row, so only a toast appears and the user stays
        // signed in.
        activity.findViewById<View>(R.id.tv_logout).performClick()
        assertEquals("Please read and agree to the note first", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(UserPrefs.isLoggedIn())
    }

    @Test
    fun deletingTheAccountClearsItAndTellsTheApp() {
        UserPrefs.setLoggedIn(true)
        UserPrefs.setWxBound(true)
        UserSession.getInstance().token = "t1"
        // Registered before the screen is built and removed after the clicks, so caught reflects
        // only those clicks.
        val catcher = DestroyCatcher().also { EventBusHelper.register(it) }
        val activity = Robolectric.buildActivity(CNDCGJLogoutActivity::class.java).setup().get()
        // The agreement row must come first, as the previous test shows.
        activity.findViewById<View>(R.id.cl_logout_agree).performClick()
        activity.findViewById<View>(R.id.tv_logout).performClick()
        EventBusHelper.unregister(catcher)

        assertTrue(catcher.caught)
        assertFalse(UserPrefs.isLoggedIn())
        assertFalse(UserPrefs.isWxBound())
        assertEquals("", UserSession.getInstance().token)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun weChatSignInSaysWeChatIsMissing() {
        // Robolectric's package manager starts without that package, so the click only shows a
        // toast.
        val activity = Robolectric.buildActivity(CNDCGJWXLoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_wx_login).performClick()
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast())
        assertFalse(UserPrefs.isLoggedIn())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withWeChatInstalledTheSignInKeepsItsCodeAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        // installPackage on the shadow package manager makes the app appear installed, so the
        // click goes on to sign in.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val activity = Robolectric.buildActivity(CNDCGJWXLoginActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_wx_login).performClick()
        assertTrue(UserPrefs.isLoggedIn() && UserPrefs.isWxBound())
        assertTrue(UserSession.getInstance().token.isNotEmpty())
        assertTrue(activity.isFinishing)
    }
}
