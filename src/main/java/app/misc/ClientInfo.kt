package app.misc

import android.content.Context
import android.os.Build
import android.provider.Settings

/** The Google advertising id; this build has no Play services, so there is none. */
object GaidUtil {
    @JvmStatic
    fun getGaid(context: Context): String = ""
}

object AppInfoUtil {
    /** The install's extra parameter: the device's Android id. */
    @JvmStatic
    fun getExtraParam(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

object ClientInfo {
    /** The client's platform and system version. */
    @JvmStatic
    fun getClientParam(): String = "android_${Build.VERSION.SDK_INT}"
}
