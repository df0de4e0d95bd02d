/*
 * True when the maker is vivo, ignoring case.
 */
package misc

import android.os.Build

object DeviceUtil {
    @JvmStatic
    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", ignoreCase = true)
}
