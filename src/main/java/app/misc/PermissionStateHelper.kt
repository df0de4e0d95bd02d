package app.misc

import android.app.Activity
import androidx.core.app.ActivityCompat

/** What the user did with a permission request before. */
object PermissionStateHelper {
    /**
     * Some of [permissions] are denied for good: asked for before, still not granted, and the system
     * no longer shows a reason for them (the user ticked "don't ask again").
     */
    @JvmStatic
    fun isDeniedForever(activity: Activity, permissions: Array<out String>): Boolean =
        UserPrefs.getPermissionRequestTime() > 0 && permissions.any {
            !PermissionRequester.isGranted(activity, it) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
}
