package util

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.pelvivel.superpower.app.SuperPowerApplication

/** Asks for the step-counting permission: it opens the app's page in the system settings, where it is granted. */
object PermissionHelper {
    @JvmStatic
    fun requestPermission() {
        val app = SuperPowerApplication.getInstance()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }
}
