package app.misc

/**
 * One network of the Wi-Fi list: name, state (connected, connecting, not connected), security and
 * signal bars. The list sorts connected before connecting before the rest, then by stronger signal.
 */
class WifiItem : Comparable<WifiItem> {
    var ssid: String? = null
    var status: String? = null
    var capabilities: String? = null
    var level: String? = null

    private fun rank(): Int = when (status) {
        com.pelvivel.superpower.ui.wifi.WifiFragment.STATUS_CONNECTED -> 0
        com.pelvivel.superpower.ui.wifi.WifiFragment.STATUS_CONNECTING -> 1
        else -> 2
    }

    override fun compareTo(other: WifiItem): Int {
        val byStatus = rank().compareTo(other.rank())
        if (byStatus != 0) return byStatus
        return (other.level?.toIntOrNull() ?: 0).compareTo(level?.toIntOrNull() ?: 0)
    }
}
