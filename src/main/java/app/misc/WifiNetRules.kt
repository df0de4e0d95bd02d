package app.misc

import android.text.format.DateUtils
import misc.wifiNetLastTime
import misc.wifiNetShowCount

/** When the Wi-Fi signal scene may show again. */
object WifiNetRules {
    /** At least the configured minutes since it last showed. */
    @JvmStatic
    fun checkTime(config: SceneItemConfig): Boolean =
        System.currentTimeMillis() - wifiNetLastTime >= config.intervalMinutes * DateUtils.MINUTE_IN_MILLIS

    /** Fewer showings today than the configured number; a new day counts from 0 again. */
    @JvmStatic
    fun checkCount(config: SceneItemConfig): Boolean {
        if (!TimeUtils.isSameDay(wifiNetLastTime, System.currentTimeMillis())) {
            wifiNetShowCount = 0
        }
        return wifiNetShowCount < config.maxCount
    }
}
