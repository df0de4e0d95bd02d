package misc

import android.content.Intent
import android.net.ConnectivityManager

/** Reads a network-change broadcast: whether it is one, and which network came. */
@Suppress("DEPRECATION")
object IntentTypes {
    @JvmStatic
    fun matches(intent: Intent): Boolean = intent.action == ConnectivityManager.CONNECTIVITY_ACTION

    @JvmStatic
    fun isMobile(intent: Intent): Boolean =
        intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1) == ConnectivityManager.TYPE_MOBILE

    @JvmStatic
    fun isWifi(intent: Intent): Boolean =
        intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1) == ConnectivityManager.TYPE_WIFI
}
