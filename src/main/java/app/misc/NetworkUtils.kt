/*
 * Answers network questions from the connectivity service's active network, read afresh on every
 * call, using the application when the caller passes a null context. The connection checks and the
 * type queries all go through that one lookup. With no active network, they give false, an empty
 * type name, or generation 0. The Wi-Fi name and details come from WifiUtils, and the operator
 * name comes from the telephony service.
 */
package app.misc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.telephony.TelephonyManager
import com.pelvivel.superpower.app.SuperPowerApplication

/** The device's network state: connected or not, over Wi-Fi or mobile data, and its names. */
object NetworkUtils {
    private fun activeNetwork(context: Context?): NetworkInfo? =
        ((context ?: SuperPowerApplication.getInstance()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = activeNetwork(context)?.isConnected == true

    /**
     * Being available is not enough: the network must also be connected, and that check reads the
     * active network a second time.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = activeNetwork(context)?.isAvailable == true && isNetworkConnected(context)

    /**
     * False on mobile data, and false for a Wi-Fi network that is not yet connected.
     */
    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean =
        activeNetwork(context)?.let { it.type == ConnectivityManager.TYPE_WIFI && it.isConnected } == true

    /** The connected Wi-Fi's name, without the quotes the system puts around it. */
    @JvmStatic
    fun getWifiName(context: Context?): String = WifiUtils.getConnectionInfo(context)?.ssid?.removeSurrounding("\"") ?: ""

    @JvmStatic
    fun getWifiSsid(context: Context?): String = getWifiName(context)

    @JvmStatic
    fun getCurrentWifi(context: Context?): WifiInfo? = WifiUtils.getConnectionInfo(context)

    @JvmStatic
    fun getNetworkTypeName(context: Context?): String = activeNetwork(context)?.typeName ?: ""

    @JvmStatic
    fun getOperatorName(): String =
        (SuperPowerApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName ?: ""

    /** The mobile network's generation: 5 for 4G, 3 for 3G, 2 for 2G, 0 otherwise. */
    @JvmStatic
    fun getMobileNetworkType(context: Context?): Int = when (activeNetwork(context)?.subtype) {
        // With no active network the subtype is null and falls to the else branch, so the result
        // is 0.
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> 5
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> 3
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> 2
        else -> 0
    }
}
