package com.pelvivel.superpower.ui.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/** Feeds the device side of the Wi-Fi tools through Robolectric: the scan, the connection, the network. */
object WifiDevice {
    /**
     * A getter rather than a stored value, so each call reads the application of the test now
     * running and not one captured by an earlier test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    val wifi: WifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun scan(vararg networks: Triple<String, String, Int>) {
        wifi.isWifiEnabled = true
        shadowOf(wifi).setScanResults(networks.map { (ssid, caps, level) ->
            ScanResult().apply { SSID = ssid; capabilities = caps; this.level = level }
        })
    }

    fun connect(ssid: String, rssi: Int = -50, ip: Int = 0x0101A8C0) {
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setRssi(rssi)
        shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(byteArrayOf(192.toByte(), 168.toByte(), 1, 1)))
        shadowOf(wifi).setConnectionInfo(info)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected TYPE_WIFI network is what screens reading getActiveNetworkInfo see as being
        // online over Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    fun disconnect() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
    }
}
