package app.misc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The permission helpers of PermissionUtils.kt under the name their callers use, for Java and Kotlin alike. */
object PermissionUtils {
    @JvmStatic
    fun hasPermissions(context: android.content.Context?, vararg permissions: String): Boolean =
        app.misc.hasPermissions(context, *permissions)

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
}
