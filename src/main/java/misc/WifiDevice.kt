package misc

import com.`fun`.ad.sdk.FunNativeAd

/** A device found on the Wi-Fi network (or an ad shown among them). */
class WifiDevice(val ip: String?, val mac: String?) {
    var manufacturer: String? = null
    var model: String? = null
    var isLocal: Boolean = false
    var ad: FunNativeAd? = null

    override fun toString(): String = "WifiDevice(ip=$ip, mac=$mac, local=$isLocal)"
}
