/*
 * Gathers the package's top-level permission functions and values on one object, so Java can reach
 * them as static members. Apart from getPermissions, every member forwards to the top-level
 * function or value of the same name. The only logic here is the calendar list and the order in
 * which callbacks are passed on. @JvmOverloads lets Java leave out the optional callbacks.
 * @JvmName gives the vararg versions their own JVM names, since they would otherwise share a
 * signature with the array version.
 */
package app.misc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The permission helpers of PermissionUtils.kt under the name their callers use, for Java and Kotlin alike. */
object PermissionUtils {
    @JvmStatic
    fun hasPermissions(context: android.content.Context?, vararg permissions: String): Boolean =
        app.misc.hasPermissions(context, *permissions)

    /**
     * Callbacks come denied first, then granted, and both may be left out.
     */
    @JvmStatic
    @JvmOverloads
    fun requestPermissions(
        activity: FragmentActivity, permissions: Array<out String>,
        deniedBlock: (() -> Unit)? = null, grantedBlock: (() -> Unit)? = null
    ) = app.misc.requestPermissions(activity, permissions, deniedBlock, grantedBlock)

    @JvmStatic
    @JvmOverloads
    fun requestPermissionsInFragment(
        fragment: Fragment, rationale: CharSequence, title: CharSequence, permissions: Array<out String>,
        deniedBlock: (() -> Unit)? = null, grantedBlock: (() -> Unit)? = null
    ) = app.misc.requestPermissionsInFragment(fragment, rationale, title, permissions, deniedBlock, grantedBlock)

    @JvmField
    val PRIMARY_PERMISSIONS = app.misc.PRIMARY_PERMISSIONS

    @JvmField
    val SECONDARY_PERMISSIONS = app.misc.SECONDARY_PERMISSIONS

    @JvmField
    val TERTIARY_PERMISSIONS = app.misc.TERTIARY_PERMISSIONS

    @JvmStatic
    fun requestPermissions(activity: android.app.Activity, requestCode: Int, permissions: Array<out String>) =
        app.misc.requestPermissions(activity, requestCode, permissions)

    @JvmStatic
    fun findDenied(context: android.content.Context, permissions: Array<out String>): String? =
        app.misc.findDenied(context, permissions)

    @JvmStatic
    fun findDeniedPermissions(context: android.content.Context, permissions: Array<out String>): List<String>? =
        app.misc.findDeniedPermissions(context, permissions)

    @JvmStatic
    fun openAppSettings() = app.misc.openAppSettings()

    @JvmStatic
    fun shouldShowRationaleForFragment(fragment: Fragment, vararg permissions: String): Boolean =
        app.misc.shouldShowRationaleForFragment(fragment, *permissions)

    /** What the check-in reminders need: the calendar. */
    @JvmStatic
    fun getPermissions(): Array<String> =
        arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR)

    /**
     * The callbacks are taken success first but passed on fail first, which matches the
     * denied-then-granted order of the top-level function.
     */
    @JvmStatic
    @JvmName("requestPermissionsThen")
    fun requestPermissions(
        activity: FragmentActivity, vararg permissions: String, onRequestSuccess: () -> Unit, onRequestFail: () -> Unit
    ) = app.misc.requestPermissions(activity, permissions, onRequestFail, onRequestSuccess)

    /**
     * Takes nullable callbacks in denied-then-granted order; Java calls it requestPermissionsOr.
     */
    @JvmStatic
    @JvmName("requestPermissionsOr")
    fun requestPermissions(
        activity: FragmentActivity, vararg permissions: String, onDenied: (() -> Unit)?, onGranted: (() -> Unit)?
    ) = app.misc.requestPermissions(activity, permissions, onDenied, onGranted)

    /** Asks for [permissions]; [onGranted] when all are given, else [onDenied]. */
    @JvmStatic
    fun request(activity: FragmentActivity, permissions: Array<out String>, onGranted: () -> Unit, onDenied: () -> Unit) =
        app.misc.requestPermissions(activity, permissions, onDenied, onGranted)
}
