/*
 * Runtime permission helpers. The request functions keep a saved list of earlier requested
 * permissions in prefs and combine it with the rationale check: when some permission is in that
 * list and not every permission shows a rationale, a ForwardToSettingDialogFragment is shown
 * instead of the system dialog. Otherwise those entries are removed from the list and
 * PermissionRequester asks the system, whose callback runs grantedBlock or deniedBlock. The
 * functions at the end wrap ActivityCompat and ContextCompat directly and do not touch the saved
 * list.
 */
package app.misc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.pelvivel.superpower.app.SuperPowerApplication
import android.content.Context
import androidx.annotation.Size
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.pelvivel.superpower.common.core.ext.ForwardToSettingDialogFragment
import kotlin.jvm.JvmOverloads

val tag = sd("")
val permissions = arrayOf(
    sd(""),
    sd(""))
/**
 * 判断是否有权限
 * @return true 有权限 false 无权限
 */
fun hasPermissions(context: Context?, @Size(min = 1) vararg permissions: String): Boolean {
    // A missing context counts as not granted.
    if (context == null) {
        return false
    }
    // Returns false at the first permission not granted; an empty list returns true.
    for (permission in permissions) {
        if (!PermissionRequester.isGranted(context, permission)) {
            return false
        }
    }
    return true
}
/**
 * 如果没有用户权限就发一个请求出去
 */
@JvmOverloads
fun requestPermissionsInFragment(
    fragment: Fragment, rationale: CharSequence,
    title: CharSequence,
    @Size(min = 1) permissions: Array<out String>,
    deniedBlock: (() -> Unit)? = null,
    grantedBlock: (() -> Unit)? = null
) {
    val cachedPermissions = prefs.cachedPermissions()
    //可能之前没请求过
    val requestedBefore = permissions.firstOrNull {
        cachedPermissions.contains(it)
    } != null
    sd("") + cachedPermissions.size
    //是true 说明不允许直接去弹出授权框了
    if (!requestedBefore || shouldShowRationaleForFragment(fragment, *permissions)) {
        //之前有拒绝过，现在不用理，重置为没申请过
        val newSet = cachedPermissions.toMutableList()
        // Example: permissions [A, B] and saved [A, C] give requestedBefore true; if both show a
        // rationale, the list is saved as [C] and the system dialog is asked for.
        newSet.removeAll(permissions)
        prefs.saveCachedPermissions(
            newSet.distinct().toTypedArray()
        )
        sd("") + cachedPermissions.size
        //没申请过，那么去申请。
        //这里就不处理 系统权限弹窗上的 拒绝情况了，
        PermissionRequester.withFragment(fragment)
            .permissions(*permissions).request {
                    granted, grantedPermissions, deniedPermissions ->
                val when_call_log =
                    sd("") + granted + sd("") + grantedPermissions + sd("") + deniedPermissions
                // grantedBlock runs when granted is true, deniedBlock otherwise; either may be
                // null, and then nothing runs.
                if (granted) {
                    grantedBlock?.invoke()
                } else {
                    deniedBlock?.invoke()
                }
            }
    } else {
        // Reached when some permission was saved before and at least one of them shows no
        // rationale.
        val forwardToSettingDialogFragment =
            ForwardToSettingDialogFragment(permissions.toMutableList(), title)
        // The dialog is shown only while the fragment is attached; the posted setup below is
        // skipped in the same case.
        if (fragment.activity != null) {
            forwardToSettingDialogFragment.showNow(fragment.childFragmentManager, sd(""))
        }
        // Listeners are attached in a task posted to the decor view, which runs after showNow has
        // returned. Confirm closes the dialog and runs grantedBlock.
        fragment.activity?.window?.decorView?.post {
            with(forwardToSettingDialogFragment) {
                confirmButton.isClickable = true
                confirmButton.setOnClickListener {
                    dismiss()
                    grantedBlock?.invoke()
                }
                // Without an icon view only the confirm button gets a listener; the icon closes
                // the dialog and runs deniedBlock.
                if (iconView != null) {
                    iconView!!.isClickable = true
                    iconView!!.setOnClickListener {
                        dialog?.dismiss()
                        deniedBlock?.invoke()
                    }
                }
            }
        }
    }

}

/**
 * 如果没有用户权限就发一个请求出去
 */
@JvmOverloads
fun requestPermissionsInActivity(
    activity: FragmentActivity, rationale: CharSequence,
    title: CharSequence,
    @Size(min = 1) permissions: Array<out String>,
    deniedBlock: (() -> Unit)? = null,
    grantedBlock: (() -> Unit)? = null
) {
    val cachedPermissions = prefs.cachedPermissions()
    //可能之前没请求过
    val requestedBefore = permissions.firstOrNull {
        cachedPermissions.contains(it)
    } != null
    sd("") + cachedPermissions.size
    //是true 说明不允许直接去弹出授权框了
    if (!shouldShowRationaleForActivity(activity, *permissions) && requestedBefore) {
        // Same decision as the fragment variant, with the condition written the other way round,
        // so this branch is the settings dialog.
        val forwardToSettingDialogFragment =
            ForwardToSettingDialogFragment(permissions.toMutableList(), title)
        forwardToSettingDialogFragment.showNow(activity.supportFragmentManager, sd(""))
        activity.window?.decorView?.post {
            with(forwardToSettingDialogFragment) {
                confirmButton.isClickable = true
                confirmButton.setOnClickListener {
                    dismiss()
                    grantedBlock?.invoke()
                }
                if (iconView != null) {
                    iconView!!.isClickable = true
                    iconView!!.setOnClickListener {
                        dialog?.dismiss()
                        deniedBlock?.invoke()
                    }
                }
            }
        }
    } else {
        //之前有拒绝过，现在不用理，重置为没申请过
        val newSet = cachedPermissions.toMutableList()
        // As in the fragment variant, the requested permissions are removed from the saved list
        // before the system request.
        newSet.removeAll(permissions)
        prefs.saveCachedPermissions(
            newSet.distinct().toTypedArray()
        )
        //没申请过，那么去申请。
        //这里就不处理 系统权限弹窗上的 拒绝情况了，
        PermissionRequester.withActivity(activity)
            .permissions(*permissions).request { granted, grantedPermissions, deniedPermissions ->
                val when_call_log =
                    sd("") + granted + sd("") + grantedPermissions + sd("") + deniedPermissions
                if (granted) {
                    grantedBlock?.invoke()
                } else {
                    deniedBlock?.invoke()
                }
            }
    }
}

/**
 * 发一个请求出去
 */
@JvmOverloads
fun requestPermissions(
    activity: FragmentActivity,
    @Size(min = 1) permissions: Array<out String>,
    deniedBlock: (() -> Unit)? = null,
    grantedBlock: (() -> Unit)? = null
) {
    //先去除，下次再请求，才能请求出来
    prefs.apply {
        // The saved entries are removed before every call, so this path always asks the system and
        // never shows the settings dialog.
        val cached = cachedPermissions()
        sd("") + cached.size
        cached.toMutableList().also {
            it.removeAll(permissions)
            saveCachedPermissions(it.distinct().toTypedArray())
        }
        sd("") + cached.size
    }
    // Same callback handling as the other request functions.
    PermissionRequester.withActivity(activity).permissions(*permissions).request { granted, grantedPermissions, deniedPermissions ->
        val when_call_log =
            sd("") + granted + sd("") + grantedPermissions + sd("") + deniedPermissions
        if (granted) {
            grantedBlock?.invoke()
        } else {
            deniedBlock?.invoke()
        }
    }
}

/**
 * True only when every permission shows a rationale; one without a rationale makes it false, and
 * an empty list makes it true.
 */
fun shouldShowRationaleForActivity(
    activity: Activity, vararg
    permissions: String
): Boolean {
    return permissions.all { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}

/**
 * 申请权限 前的告知
 */
fun shouldShowRationaleForFragment(
    fragment: Fragment,
    //需要展开的参数*
    vararg permissions: String
): Boolean {
    // Same rule as the activity variant, using the fragment's own rationale check.
    return permissions.all { fragment.shouldShowRequestPermissionRationale(it) }
}

/** The permission groups the ping screen needs one of: location, storage, phone state. */
@JvmField
val PRIMARY_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

@JvmField
val SECONDARY_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

@JvmField
val TERTIARY_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE)

/** Asks the system for [permissions]; the answer comes to the activity's onRequestPermissionsResult with [requestCode]. */
fun requestPermissions(activity: Activity, requestCode: Int, permissions: Array<out String>) =
    ActivityCompat.requestPermissions(activity, permissions, requestCode)

/** The first of [permissions] not granted, or null when all are. */
fun findDenied(context: Context, permissions: Array<out String>): String? =
    permissions.firstOrNull { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }

/** The ones of [permissions] not granted, or null when all are. */
fun findDeniedPermissions(context: Context, permissions: Array<out String>): List<String>? =
    permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }.ifEmpty { null }

/** Opens the app's page in the system settings, where permissions are given. */
fun openAppSettings() {
    val app = SuperPowerApplication.getInstance()
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
    // Needed because the activity is started from the application context, not from an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    app.startActivity(intent)
}
