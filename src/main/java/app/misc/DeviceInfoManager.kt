/*
 * Keeps the device's Android id in one process-wide instance. The id stays null until refresh
 * reads it from the secure settings, and each refresh replaces it.
 */
package app.misc

import android.annotation.SuppressLint
import android.provider.Settings
import com.pelvivel.superpower.app.SuperPowerApplication

/** The device's ids, read again once the phone-state permission is given. */
class DeviceInfoManager private constructor() {
    var androidId: String? = null
        private set

    @SuppressLint("HardwareIds")
    fun refresh() {
        androidId = Settings.Secure.getString(SuperPowerApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
    }

    companion object {
        private val instance = DeviceInfoManager()

        @JvmStatic
        fun getInstance(): DeviceInfoManager = instance
    }
}
