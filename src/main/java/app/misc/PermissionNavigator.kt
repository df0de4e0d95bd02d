package app.misc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionNavigator {
    /** The request code whose result makes the settings screen read the permissions again. */
    const val REQUEST_CODE = 101010

    /** Opens this app's page in the system settings, where its permissions are switched. */
    @JvmStatic
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
