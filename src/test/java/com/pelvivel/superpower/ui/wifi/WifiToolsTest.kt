/*
 * Robolectric tests of the Wi-Fi screens: the security check, the speed test and its result page,
 * the device list and the ping page. Device state is set through WifiDevice, and the local
 * AppServer is started once for the class. Background work is awaited with idleUntil, which sleeps
 * in real time and drains the main looper so that results posted from other threads get delivered.
 * Preferences are cleared before each test. In two tests the activity controller's create throws,
 * and the test then calls the half-built activity's methods directly.
 */
package com.pelvivel.superpower.ui.wifi

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.misc.PingUtils
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.activity.WAZLNetworkResultDetailInfoActivity
import com.pelvivel.superpower.ui.wifi.detect.WifiDetectActivity
import com.pelvivel.superpower.ui.wifi.speedtest.SpeedTestService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.misc.PrefsStore
import server.AppServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WifiToolsTest {
    /** PrefsStore keeps one preferences object for the whole run, and its keys are all the same hidden "". */
    @org.junit.Before
    fun clearPrefsStore() {
        // Removes every key, so a value written by one test cannot steer the next test's screen.
        PrefsStore.prefs.edit().clear().commit()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // the port is shared with other runs on this machine: wait for it to be free
            val end = System.currentTimeMillis() + 120_000
            while (true) {
                try {
                    AppServer.start(AppServer.DEFAULT_PORT)
                    return
                } catch (e: java.net.BindException) {
                    // Only BindException is retried, once a second. After 120 s the last one is
                    // rethrown and fails the whole class, and any other exception ends the loop at
                    // once.
                    if (System.currentTimeMillis() > end) throw e
                    Thread.sleep(1000)
                }
            }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls done every 20 ms of wall time and runs the main looper's queued work after each sleep.
     * It returns quietly when the limit passes (10 s for seconds = 10), so a timeout shows up only
     * as the caller's next assertion failing.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Counts the list's attached children, not adapter positions, and reads the result text view
     * inside row i.
     */
    private fun rowResult(list: View, i: Int) =
        (list as android.view.ViewGroup).getChildAt(i).findViewById<TextView>(R.id.tv_check_result)

    @Test
    fun wifiTestStopsAtTheHiddenToolbarColourItsChecksRunInOrderAndShow() {
        WifiDevice.scan(Triple("Home", "[WPA2-PSK-CCMP][ESS]", -40))
        WifiDevice.connect("Home")
        val controller = Robolectric.buildActivity(WifiTestActivity::class.java)
        // initViews: Color.parseColor(StringDecoder.decode("")) throws before the test starts
        assertThrows(StringIndexOutOfBoundsException::class.java) { controller.create() }
        // get still returns the activity object whose create threw, so the test can drive it past
        // the failed creation.
        val activity = controller.get()
        // testTask is already set although create stopped, so it exists before the failing line
        // runs.
        assertNotNull(activity.testTask)
        activity.startTest()
        idleUntil(10) { activity.testDone }
        val list = activity.findViewById<View>(R.id.checking_list)
        // Reads the six rows in order for the single WPA2 network Home at -40 dBm. The fourth
        // reports Risk and the others Safe.
        assertEquals(listOf("Safe", "Safe", "Safe", "Risk", "Safe", "Safe"), (0 until 6).map { rowResult(list, it).text.toString() })
        assertEquals(View.VISIBLE, activity.tipLayout.visibility)
        // with a risk found, the tip claims no result
        assertEquals("Check complete", ((activity.tipLayout as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun wifiTestHoldsBackOnlyWhileItRunsAndStopsWhenLeft() {
        // auto-link (its extra's name is hidden: "") with no network: no test runs, back leaves
        WifiDevice.disconnect()
        // EXTRA_AUTO_LINK set to true while disconnected is the case in which no test starts.
        val offline = Robolectric.buildActivity(WifiTestActivity::class.java, Intent().putExtra(WifiTestActivity.EXTRA_AUTO_LINK, true))
        assertThrows(StringIndexOutOfBoundsException::class.java) { offline.create() }
        // With no test running, back finishes the screen even though its creation stopped part
        // way.
        offline.get().onBackPressed()
        assertTrue(offline.get().isFinishing)
        // a test left while it runs reports no more to the closed screen
        WifiDevice.scan(Triple("Home", "[WPA2-PSK-CCMP][ESS]", -40))
        WifiDevice.connect("Home")
        val controller = Robolectric.buildActivity(WifiTestActivity::class.java)
        assertThrows(StringIndexOutOfBoundsException::class.java) { controller.create() }
        controller.get().startTest()
        // the lifecycle never left INITIALIZED (create stopped above), so the controller can't destroy it
        controller.get().onDestroy()
        idleUntil(3) { controller.get().testDone }
        // Polling 3 s and then requiring testDone to still be false checks that the destroyed
        // screen gets no completion.
        assertFalse(controller.get().testDone)
    }

    /**
     * Creates the service and registers its binder with the shadow application, so a bindService
     * to SpeedTestService from the activity gets this instance.
     */
    private fun speedTestService() {
        val service = Robolectric.setupService(SpeedTestService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SpeedTestService::class.java), service.onBind(null))
    }

    @Test
    fun speedTestTimesADownloadAndAnUploadOnTheServer() {
        WifiDevice.connect("Home")
        speedTestService()
        val activity = Robolectric.buildActivity(WifiSpeedTestActivity::class.java).setup().get()
        assertEquals("The network is safe", activity.findViewById<TextView>(R.id.tv_status).text.toString())
        // Advances the main looper's clock by 600 ms, so work the screen posted with a delay up to
        // that runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // A lambda, so each call re-reads the broadcast list and the poll below sees intents sent
        // after it was made.
        val sent = { shadowOf(app).broadcastIntents.map { it.action } }
        idleUntil(10) { SpeedTestService.ACTION_UPLOAD_DONE in sent() }
        // The prefix filter keeps the service's own actions, in the order sent, and drops any
        // other broadcasts.
        assertEquals(listOf(SpeedTestService.ACTION_DOWNLOAD_START, SpeedTestService.ACTION_DOWNLOAD_DONE,
            SpeedTestService.ACTION_UPLOAD_START, SpeedTestService.ACTION_UPLOAD_DONE), sent().filter { it.startsWith("com.") })
        val download = shadowOf(app).broadcastIntents.first { it.action == SpeedTestService.ACTION_DOWNLOAD_DONE }
        // The speed travels as a decimal string. Any positive value passes, so the measured figure
        // itself is not checked.
        assertTrue(download.getStringExtra(SpeedTestService.EXTRA_VALUE)!!.toDouble() > 0)
        // the screen listens only for the hidden ("") actions, so the speeds never reach it
        assertEquals("", activity.speedText.text.toString())
        // Back while the test runs asks for confirmation in an AlertDialog, and only its positive
        // button lets the screen finish.
        activity.onBackPressed()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun speedTestLeadsToTheResultWhenTheNetworkGoes() {
        WifiDevice.connect("Home")
        speedTestService()
        val controller = Robolectric.buildActivity(WifiSpeedTestActivity::class.java).create()
        val activity = controller.get()
        WifiDevice.disconnect()
        // The broadcast reaches the screen's receiver, which sees that the network is gone and
        // moves on to the result page.
        activity.sendBroadcast(Intent(""))
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SecurityResultActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        controller.destroy()
        // Destroying the controller unbinds the speed-test service, leaving no bound connection on
        // the application.
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }

    @Test
    fun securityResultUnlocksTheDetailAfterTheRewardVideo() {
        // The intent carries no extras, so the page shows its defaults: a 0% title and, on the
        // detail page, a 0.0s scan time.
        val activity = Robolectric.buildActivity(SecurityResultActivity::class.java, Intent(app, SecurityResultActivity::class.java)).setup().get()
        assertEquals("Faster than 0% of users", activity.findViewById<TextView>(R.id.tv_result_title).text.toString())
        activity.findViewById<View>(R.id.tv_unlock).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WAZLNetworkResultDetailInfoActivity::class.java.name, detail.component!!.className)
        assertEquals("See the details", activity.unlockButton.text.toString())
        val shown = Robolectric.buildActivity(WAZLNetworkResultDetailInfoActivity::class.java, detail).setup().get()
        assertEquals("Test details", shown.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("0.0s", shown.findViewById<TextView>(R.id.tv_scan_time).text.toString())
    }

    @Test
    fun devicesOnTheNetworkListThisDevice() {
        WifiDevice.connect("Home")
        val activity = Robolectric.buildActivity(WifiDetectActivity::class.java).setup().get()
        // the neighbour table's command is hidden (""): only this device is found
        assertEquals(1, activity.adapter.itemCount)
        idleUntil(5) { activity.contentView.visibility == View.VISIBLE }
        val list = activity.recyclerView
        // RecyclerView creates its item views only during layout. Without measure and layout,
        // getChildAt(0) would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("192.168.1.1 (this device)", list.getChildAt(0).findViewById<TextView>(R.id.tv_device_name).text.toString())
        assertEquals("1 devices found", activity.scanningText.text.toString())
    }

    @Test
    fun pingShowsEachSitesTimeAndABadHostAs999() {
        shadowOf(app).grantPermissions("")
        // Twelve hosts for the twelve ping rows: eleven loopback addresses that answer quickly,
        // and a last one under .invalid that never resolves.
        PingUtils.HOSTS = List(11) { "127.0.0.1" } + "no-such-host.invalid"
        val activity = Robolectric.buildActivity(PingFuncActivity::class.java).setup().get()
        idleUntil(30) { activity.resultFragment?.view != null }
        val fragment = activity.resultFragment!!
        val first = fragment.pingItem1.findViewById<TextView>(R.id.tv_ping_delay)
        val last = fragment.pingItem12.findViewById<TextView>(R.id.tv_ping_delay)
        // A loopback reply is expected under 100 ms and shown in the green colour. The
        // unresolvable host is shown as 999 ms in the red one.
        assertTrue(first.text.toString().removeSuffix(" ms").toLong() < 100)
        assertEquals(app.getColor(R.color.color_01D096), first.currentTextColor)
        assertEquals("999 ms", last.text.toString())
        assertEquals(app.getColor(R.color.color_FF544D), last.currentTextColor)
    }
}
