package app.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager

/** Hands the Wi-Fi broadcasts it is registered for (with their network state, if any) to its listener. */
class WifiStateReceiver : BroadcastReceiver() {
    fun interface Listener {
        fun onWifiStateChanged(intent: Intent, networkInfo: NetworkInfo?)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Drops the listener when its screen goes away. */
    fun release() {
        listener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val info: NetworkInfo? = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
        listener?.onWifiStateChanged(intent, info)
    }
}
