/*
 * Robolectric tests of the Wi-Fi tab of the health-mode screen. Before each activity is built,
 * WifiDevice is given scan results and a connected network. openTab grants the permission, builds
 * the activity and returns its first fragment as the tab. shownNames lays out the nearby list so
 * the RecyclerView binds its rows. The connect test swaps RxJava's computation scheduler for a
 * TestScheduler so a connect timeout can be run at once, and tearDown undoes that swap.
 */
package com.pelvivel.superpower.ui.wifi

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.organ.OrganMainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WifiFragmentTest {
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** The health-mode screen with its Wi-Fi tab; the tab's permission names are hidden (""), granted here. */
    private fun openTab(): WifiFragment {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("")
        val activity = Robolectric.buildActivity(OrganMainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // first() fails if the activity attached no fragment, and the cast fails if that fragment
        // is not the tab.
        return activity.supportFragmentManager.fragments.first() as WifiFragment
    }

    private fun shownNames(fragment: WifiFragment): List<String> {
        val list = fragment.nearbyWifiList
        // measure and a 1000×4000 layout make the RecyclerView create a row view for each item
        // that fits. Without them childCount is 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_item_wifi_name).text.toString() }
    }

    @Test
    fun listsTheScannedNetworksStrongestFirstAndShowsTheConnectedOne() {
        // Each triple gives an SSID, a capability string and a signal level in dBm, as the
        // assertions read them.
        WifiDevice.scan(Triple("Cafe", "[ESS]", -80), Triple("Home", "[WPA2-PSK-CCMP][ESS]", -40), Triple("", "[ESS]", -30))
        WifiDevice.connect("Home")
        val fragment = openTab()
        // The network with the empty SSID is left out, and Home at -40 comes before Cafe at -80.
        assertEquals(listOf("Home", "Cafe"), shownNames(fragment))
        // the network-change action is hidden (""): a broadcast of it refreshes the status block
        fragment.requireActivity().sendBroadcast(Intent(""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Home", fragment.netNameText.text.toString())
        assertEquals("Connected", fragment.netConnectedText.text.toString())
    }

    @Test
    fun aFailedConnectOffersThePasswordDialogWhichConnects() {
        val timer = TestScheduler()
        // Every computation-scheduler job now runs on timer, which moves only when advanced.
        RxJavaPlugins.setComputationSchedulerHandler { timer }
        WifiDevice.scan(Triple("Office", "[WPA2-PSK-CCMP][ESS]", -50))
        val fragment = openTab()
        fragment.nearbyWifiList.measure(0, 0); fragment.nearbyWifiList.layout(0, 0, 1000, 4000)
        fragment.nearbyWifiList.getChildAt(0).performClick()
        // Five seconds let the connect attempt time out, so the failure toast and its dialog
        // appear.
        timer.advanceTimeBy(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Could not connect to the Wi-Fi", ShadowToast.getTextOfLatestToast())
        // The failure dialog's connect-with-password view opens the password dialog, titled with
        // the network's name.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_wifi_connect_by_pwd).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Office", dialog.findViewById<TextView>(R.id.tv_wifi_name).text.toString())
        // "short" has 5 characters, under the WPA minimum of 8, so the error line is set and
        // nothing connects.
        dialog.findViewById<EditText>(R.id.et_password).setText("short")
        dialog.findViewById<TextView>(R.id.tv_connect).performClick()
        assertEquals("The password has 8 to 63 characters", dialog.findViewById<TextView>(R.id.tv_password_error).text.toString())
        // "long enough" has 11 characters and is accepted.
        dialog.findViewById<EditText>(R.id.et_password).setText("long enough")
        dialog.findViewById<TextView>(R.id.tv_connect).performClick()
        assertEquals("Connected to the Wi-Fi", ShadowToast.getTextOfLatestToast())
        // The saved configuration holds the SSID wrapped in double quotes.
        assertEquals("\"Office\"", WifiDevice.wifi.configuredNetworks.single().SSID)
    }

    @Test
    fun theToolButtonsOpenTheirScreens() {
        WifiDevice.scan(Triple("Home", "[WPA2-PSK-CCMP][ESS]", -40))
        WifiDevice.connect("Home")
        val fragment = openTab()
        // Each button is tapped and its started activity's simple class name is read straight
        // after, so the list follows the button order.
        val opened = listOf(R.id.wifi_test, R.id.self_wifi, R.id.ping_wifi, R.id.ll_network_test).map {
            fragment.requireView().findViewById<android.view.View>(it).performClick()
            shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("WifiTestActivity", "WifiDetectActivity", "PingFuncActivity", "WifiSpeedTestActivity"), opened)
    }

    @Test
    fun withNoNetworksInSightTheLocationCheckStopsAtItsHiddenService() {
        WifiDevice.scan()
        // isLocationEnabled: getSystemService(StringDecoder.decode("")) gives null
        org.junit.Assert.assertThrows(NullPointerException::class.java) { openTab() }
    }
}
