package app.misc

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.gold.manage.jpgjth.R
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

/**
 * The Wi-Fi test: its checks of the connected network, run one after another on a worker thread.
 * Each reports started, then finished with true (passed) or false. The checks, in order: the
 * network is encrypted, its signal is good, the device has an address, the network has a gateway,
 * names resolve (the app's server), the app's server answers.
 */
class WifiTestTask(private val context: Context, private val wifi: WifiInfo?) {
    private var listener: WifiTestListener? = null
    @Volatile
    private var cancelled = false

    private val checks: List<() -> Boolean> = listOf(
        { isEncrypted() },
        { wifi != null && WifiUtils.calculateSignalLevel(wifi.rssi) >= 2 },
        { wifi != null && wifi.ipAddress != 0 },
        { wifiManager().dhcpInfo?.gateway ?: 0 != 0 },
        { InetAddress.getByName(serverUrl().host) != null },
        { serverAnswers() }
    )

    fun setListener(listener: WifiTestListener?) {
        this.listener = listener
    }

    fun getItemCount(): Int = checks.size

    fun start() {
        checks.indices.forEach { listener?.onItemPrepared(it) }
        Thread({
            for (i in checks.indices) {
                if (cancelled) return@Thread
                listener?.onItemStarted(i)
                val passed = try {
                    checks[i]()
                } catch (e: Exception) {
                    false
                }
                if (cancelled) return@Thread
                listener?.onItemFinished(i, ValueHolder(passed))
            }
        }, "wifi-test").start()
    }

    fun cancel() {
        cancelled = true
    }

    private fun wifiManager() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    private fun isEncrypted(): Boolean {
        val ssid = wifi?.ssid?.removeSurrounding("\"") ?: return false
        val scan = WifiUtils.getScanResults(context).firstOrNull { it.SSID == ssid } ?: return false
        return WifiUtils.getCipherType(scan.capabilities) != WifiUtils.CipherType.WIFICIPHER_NOPASS
    }

    private fun serverUrl() = URL(context.getString(R.string.api_base_url))

    private fun serverAnswers(): Boolean {
        val conn = URL(serverUrl(), "wifi/check").openConnection() as HttpURLConnection
        conn.connectTimeout = 3000
        conn.readTimeout = 3000
        return try {
            conn.responseCode == HttpURLConnection.HTTP_OK
        } finally {
            conn.disconnect()
        }
    }
}
