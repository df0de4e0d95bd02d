/*
 * Builds a Wi-Fi test for the given connection, bound to the application's context.
 */
package app.misc

import android.net.wifi.WifiInfo
import com.pelvivel.superpower.app.SuperPowerApplication

object WifiTestTaskFactory {
    @JvmStatic
    fun create(wifi: WifiInfo?): WifiTestTask = WifiTestTask(SuperPowerApplication.getInstance(), wifi)
}
