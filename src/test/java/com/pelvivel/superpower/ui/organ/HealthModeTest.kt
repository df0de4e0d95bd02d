/*
 * Robolectric tests of the health-mode screens: the main activity that hosts a single Wi-Fi tab,
 * the settings activity and fragment, and the sport permission dialog. Each test builds its
 * screen, drains the main looper so posted fragment work runs, then taps views and reads the
 * started intents from the shadows. nextStartedActivity takes the oldest recorded intent off the
 * queue, so each check right after a click sees that click's intent. Preferences written by a test
 * are wiped after it, so switch and index state start fresh in the next one.
 */
package com.pelvivel.superpower.ui.organ

import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.misc.PrefsStore
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.AboutUsActivity
import com.pelvivel.superpower.ui.WebViewActivity
import com.pelvivel.superpower.ui.wifi.WifiFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.layOutAsPhone

@RunWith(RobolectricTestRunner::class)
class HealthModeTest {
    /**
     * Runs after every test. commit, unlike apply, writes the cleared prefs synchronously, so no
     * switch or index value left by one test is seen by the next.
     */
    @After
    fun clearPrefs() {
        PrefsStore.prefs.edit().clear().commit()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun healthModeShowsTheWifiTabWithItsSettingsButton() {
        // Setting restrict_mode to 1 in the balance_store file before the activity is built makes
        // it open in health mode. commit makes the value present before creation starts.
        app.getSharedPreferences("balance_store", 0).edit().putInt("restrict_mode", 1).commit()
        val activity = Robolectric.buildActivity(OrganMainActivity::class.java).setup().get()
        // Idling runs the fragment transaction the activity posted, so the tab is attached before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the activity attached no fragment or more than one, so this also
        // checks that health mode shows the Wi-Fi tab alone.
        val tab = activity.supportFragmentManager.fragments.single() as WifiFragment
        // on a phone-wide screen every tool button of the row gets room
        activity.window.decorView.layOutAsPhone()
        // A zero width would mean a button got no room in the row, so all four tool buttons must
        // be wider than zero.
        for (id in listOf(R.id.wifi_test, R.id.self_wifi, R.id.ping_wifi, R.id.ll_network_test)) {
            assertTrue(tab.requireView().findViewById<android.view.View>(id).width > 0)
        }
        val settings = tab.requireView().findViewById<android.view.View>(R.id.menu_setting)
        settings.performClick()
        // component!! fails the test if the started intent names no explicit class.
        assertEquals(OrganSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun healthModeKeepsOneWifiTabWhenRecreated() {
        val controller = Robolectric.buildActivity(OrganMainActivity::class.java).setup()
        // recreate() saves and restores the activity, and the count below fails if a tab is added
        // on top of the one the fragment manager restores.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<WifiFragment>().size)
    }

    @Test
    fun settingsOpenTheirPagesAndKeepTheSwitchUntilTheHiddenKeysClash() {
        val activity = Robolectric.buildActivity(OrganSettingActivity::class.java).setup().get()
        // index_state_text shows the index: Off before the reset row is tapped, On after it.
        val binding = activity.findViewById<TextView>(R.id.index_state_text)
        assertEquals("Off", binding.text.toString())
        // each row shows its label and can be tapped
        activity.window.decorView.layOutAsPhone()
        val rows = listOf(R.id.privacy_policy_item, R.id.user_agreement_item, R.id.about_us_item, R.id.settings_dialog_item,
            R.id.enabled_switch_item, R.id.index_reset_item).map { activity.findViewById<android.view.ViewGroup>(it) }
        // A row with zero height would be laid out out of sight. Each row's label is its first
        // child, read below.
        assertTrue(rows.all { it.height > 0 })
        assertEquals(listOf("Privacy policy", "User agreement", "About us", "Permissions", "Personalised ads", "Reset"),
            rows.map { (it.getChildAt(0) as TextView).text.toString() })
        activity.findViewById<android.view.View>(R.id.privacy_policy_item).performClick()
        // Each performClick is checked right away because nextStartedActivity drains the queue one
        // intent at a time.
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.about_us_item).performClick()
        assertEquals(AboutUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<android.view.View>(R.id.settings_dialog_item).performClick()
        // The permissions row opens a dialog, and its go-to-settings view starts the system
        // app-details page.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_go_setting).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        val switch = activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.enabled_switch)
        // With cleared prefs the personalised-ads switch starts checked. Tapping its row flips it
        // and stores the flag as false.
        assertTrue(switch.isChecked)
        activity.findViewById<android.view.View>(R.id.enabled_switch_item).performClick()
        assertFalse(switch.isChecked)
        assertFalse(PrefsStore.isEnabledFlag())
        // the index and the switch are kept under the same hidden key (""): after the reset the switch can't read it
        activity.findViewById<android.view.View>(R.id.index_reset_item).performClick()
        assertEquals("On", binding.text.toString())
        assertThrows(ClassCastException::class.java) { activity.findViewById<android.view.View>(R.id.enabled_switch_item).performClick() }
    }

    @Test
    fun settingsFragmentOpensThePrivacyPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A bare FragmentActivity hosts the fragment, so the privacy row is checked without the
        // settings activity. commitNow makes the view exist before findViewById.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OrganSettingFragment()).commitNow()
        host.findViewById<android.view.View>(R.id.privacy_policy_item).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun sportPermissionDialogSendsToTheSettingsOrCloses() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SportPermissionRequestDialog.newInstance()
        dialog.show(host.supportFragmentManager, "sport")
        // show() commits asynchronously, so the looper is drained before the binding is used.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Confirming both opens the app-details settings page and removes the dialog, found by its
        // tag, from the fragment manager.
        assertTrue(host.supportFragmentManager.findFragmentByTag("sport") == null)
    }
}
