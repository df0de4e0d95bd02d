/*
 * Wraps the system permission request in a fragment without a view. Build a requester with
 * withActivity or withFragment, call permissions, then call request. When every permission is
 * already granted, request answers at once and adds no fragment. Otherwise it adds a
 * RequestFragment that asks only for the missing ones in its onCreate. The fragment's result
 * reports back through the callback and then removes the fragment. With no permissions set, the
 * callback gets true and two empty lists.
 */
package app.misc

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Asks the system for permissions through a fragment without a view, and hands the answer back. */
class PermissionRequester private constructor(private val activity: FragmentActivity, private val fragmentManager: FragmentManager) {
    private var permissions: Array<out String> = emptyArray()

    fun permissions(vararg permissions: String): PermissionRequester {
        this.permissions = permissions
        return this
    }

    /** [callback] gets whether all were granted, the granted ones and the denied ones. */
    fun request(callback: (Boolean, List<String>, List<String>) -> Unit) {
        val denied = permissions.filterNot { isGranted(activity, it) }
        if (denied.isEmpty()) {
            callback(true, permissions.toList(), emptyList())
            return
        }
        val fragment = RequestFragment()
        // The granted list covers every requested permission, including ones granted earlier.
        // Example: CAMERA already granted and LOCATION refused gives false, [CAMERA], [LOCATION].
        fragment.onResult = { granted, refused ->
            val all = permissions.filter { it !in refused && (it in granted || isGranted(activity, it)) }
            callback(refused.isEmpty(), all, refused)
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fragment.toRequest = denied.toTypedArray()
        // commitNow adds the fragment right away instead of queuing the transaction, so the fields
        // set above are in place before its onCreate asks.
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var toRequest: Array<String> = emptyArray()
        var onResult: ((List<String>, List<String>) -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(toRequest, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            // A permission with no matching result, as when the request is cancelled and the
            // results are empty, counts as not granted.
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            onResult?.invoke(granted, permissions.filter { it !in granted })
        }
    }

    companion object {
        private const val TAG = "permission_requester"
        /**
         * Results carrying any other request code are ignored by the fragment.
         */
        private const val REQUEST_CODE = 0x5050

        @JvmStatic
        fun withActivity(activity: FragmentActivity) = PermissionRequester(activity, activity.supportFragmentManager)

        /**
         * Uses the fragment's child manager; requireActivity throws when the fragment is not
         * attached.
         */
        @JvmStatic
        fun withFragment(fragment: Fragment) = PermissionRequester(fragment.requireActivity(), fragment.childFragmentManager)

        @JvmStatic
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
