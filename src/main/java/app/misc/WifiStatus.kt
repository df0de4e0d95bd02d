package app.misc

import com.gold.manage.jpgjth.R

/** The speed test's verdict on the network; [key] names it in the statistics. */
enum class WifiStatus(@JvmField val key: String, @JvmField val textRes: Int) {
    Safe("safe", R.string.module_security_safe),
    Unavailable("unavailable", R.string.module_security_unavailable)
}
