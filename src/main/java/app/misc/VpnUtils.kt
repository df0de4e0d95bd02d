package app.misc

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/** Whether the app may read usage statistics (the settings page the Wi-Fi test sends the user to). */
object VpnUtils {
    @JvmStatic
    fun isGranted(context: Context?): Boolean {
        val ctx = context ?: return false
        val ops = ctx.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        @Suppress("DEPRECATION")
        val mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }
}
