/*
 * Wraps the system Wi-Fi manager, which each call fetches from the given context's application
 * context, or from the application's own when the context is null. Scan results are cut to one
 * entry per name, the strongest. Security is classified from the capabilities text.
 * createConfiguration builds a configuration from a name, password and type, and connect saves it
 * if needed and enables it. The address helpers read the current connection.
 */
package app.misc

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.pelvivel.superpower.app.SuperPowerApplication
import java.net.NetworkInterface
import java.util.Locale

/** The device's Wi-Fi: scan results, the connection, saved networks, connecting. */
object WifiUtils {
    enum class CipherType { WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA }

    private fun manager(context: Context?): WifiManager =
        (context ?: SuperPowerApplication.getInstance()).applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmStatic
    fun isWifiEnabled(context: Context?): Boolean = manager(context).isWifiEnabled

    @JvmStatic
    fun openWifi(context: Context?) {
        manager(context).isWifiEnabled = true
    }

    @JvmStatic
    fun getScanResults(context: Context?): List<ScanResult> = manager(context).scanResults ?: emptyList()

    /** Drops hidden networks and repeats of one name, keeping the strongest signal, strongest first. */
    @JvmStatic
    fun filterScanResults(results: List<ScanResult>?): List<ScanResult> {
        // The map keeps one result per name. The final sort orders by signal, so the map's
        // insertion order does not decide the result.
        val best = LinkedHashMap<String, ScanResult>()
        results?.forEach { result ->
            val ssid = result.SSID ?: return@forEach
            if (ssid.isEmpty()) return@forEach
            val kept = best[ssid]
            // A later duplicate replaces the kept result only when strictly stronger: -60 replaces
            // -70, while a second -70 leaves the first in place.
            if (kept == null || result.level > kept.level) best[ssid] = result
        }
        return best.values.sortedByDescending { it.level }
    }

    /** The signal bars (0 to 4) of a signal of [rssi] dBm. */
    @JvmStatic
    fun calculateSignalLevel(rssi: Int): Int = WifiManager.calculateSignalLevel(rssi, 5)

    @JvmStatic
    fun getConnectionInfo(context: Context?): WifiInfo? = manager(context).connectionInfo

    @JvmStatic
    fun getWifiInfo(): WifiInfo? = getConnectionInfo(null)

    @JvmStatic
    fun getCipherType(capabilities: String?): CipherType {
        // Null capabilities are treated as empty text and so count as an open network.
        val caps = capabilities ?: ""
        return when {
            // WEP is tested first, so capabilities naming both WEP and WPA count as WEP.
            caps.contains("WEP") -> CipherType.WIFICIPHER_WEP
            // SAE and EAP markers are grouped with WPA as well.
            caps.contains("PSK") || caps.contains("WPA") || caps.contains("SAE") || caps.contains("EAP") -> CipherType.WIFICIPHER_WPA
            else -> CipherType.WIFICIPHER_NOPASS
        }
    }

    /** The device's saved network of that name, if any. */
    @JvmStatic
    fun findConfiguration(ssid: String?, context: Context?): WifiConfiguration? =
        manager(context).configuredNetworks?.firstOrNull { it.SSID == "\"" + ssid + "\"" }

    @JvmStatic
    fun createConfiguration(ssid: String?, password: String?, type: CipherType): WifiConfiguration {
        val config = WifiConfiguration()
        // Saved names are kept in double quotes. findConfiguration matches names in this same
        // quoted form.
        config.SSID = "\"" + ssid + "\""
        when (type) {
            CipherType.WIFICIPHER_NOPASS -> config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            CipherType.WIFICIPHER_WEP -> {
                // A quoted WEP key is taken as text. It goes in slot 0, which wepTxKeyIndex then
                // selects.
                config.wepKeys[0] = "\"" + password + "\""
                config.wepTxKeyIndex = 0
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            }
            CipherType.WIFICIPHER_WPA -> {
                // A quoted pre-shared key is read as the passphrase text.
                config.preSharedKey = "\"" + password + "\""
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }
        }
        return config
    }

    /** Saves the network (if new) and connects to it; false when the device refuses it. */
    @JvmStatic
    fun connect(configuration: WifiConfiguration, context: Context?): Boolean {
        val wifi = manager(context)
        // A negative id marks an unsaved configuration, which is added first. addNetwork returns
        // -1 when the system refuses the network, and then the method gives false without enabling
        // anything.
        val netId = if (configuration.networkId >= 0) configuration.networkId else wifi.addNetwork(configuration)
        // Passing true also disables the other networks, so this one is the network tried.
        return netId >= 0 && wifi.enableNetwork(netId, true)
    }

    /** The device's IPv4 address on Wi-Fi, as text. */
    @JvmStatic
    fun getIpAddress(): String {
        val ip = getWifiInfo()?.ipAddress ?: 0
        // The int holds the address low byte first, so 0x0100A8C0 prints as 192.168.0.1. With no
        // connection the result is 0.0.0.0.
        return String.format(Locale.US, "%d.%d.%d.%d", ip and 0xff, ip shr 8 and 0xff, ip shr 16 and 0xff, ip shr 24 and 0xff)
    }

    /** The Wi-Fi interface's hardware address (the system's answer when the interface is not found). */
    @JvmStatic
    fun getMacAddress(): String {
        try {
            val wlan = NetworkInterface.getByName("wlan0")?.hardwareAddress
            // Each byte prints as two uppercase hex digits, so 0x0A becomes 0A.
            if (wlan != null) return wlan.joinToString(":") { String.format("%02X", it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When the interface is missing or the lookup throws, the connection's reported address is
        // used. With no connection the result is an empty string.
        return getWifiInfo()?.macAddress ?: ""
    }
}
