/*
 * One shared instance answers whether the active network is connected, looking up the connectivity
 * service on each call.
 */
package misc

import android.content.Context
import android.net.ConnectivityManager
import com.pelvivel.superpower.app.SuperPowerApplication

/** Whether the device is on a network now. */
class Connectivity private constructor() {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val cm = SuperPowerApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    companion object {
        private val instance = Connectivity()

        @JvmStatic
        fun getInstance(): Connectivity = instance
    }
}
