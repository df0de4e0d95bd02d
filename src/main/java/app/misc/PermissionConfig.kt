package app.misc

import android.Manifest

/** The permissions the scan camera needs before it opens. */
object PermissionConfig {
    @JvmStatic
    fun requiredPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
}
