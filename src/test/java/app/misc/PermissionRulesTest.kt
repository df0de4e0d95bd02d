/*
 * Checks the permission helpers under Robolectric. hasPermissions needs a context and every named
 * permission to be granted. requestPermissions runs its granted block at once when nothing is
 * missing, and it drops the requested permission from PermissionCache.
 * requestPermissionsInActivity asks the activity and runs the denied block from the result
 * callback. Each test grants permissions on the application shadow before calling the helper.
 */
package app.misc

import android.Manifest
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionRulesTest {
    private val camera = Manifest.permission.CAMERA
    private val storage = Manifest.permission.READ_EXTERNAL_STORAGE

    @Test
    fun hasPermissionsNeedsEveryOne() {
        val app = RuntimeEnvironment.getApplication()
        // A null context counts as not granted.
        assertFalse(hasPermissions(null, camera))
        shadowOf(app).grantPermissions(camera)
        assertTrue(hasPermissions(app, camera))
        // Granting one of the two is not enough: storage is still ungranted, so the combined check
        // fails.
        assertFalse(hasPermissions(app, camera, storage))
    }

    @Test
    fun grantedPermissionsRunTheGrantedBlockAndLeaveTheCache() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera)
        PermissionCache.saveCachedPermissions(arrayOf(camera, storage))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result = ""
        requestPermissions(activity, arrayOf(camera), { result = "denied" }, { result = "granted" })
        assertEquals("granted", result)
        // Camera was asked for and is granted, so it leaves the cache, while storage was not asked
        // for and stays.
        assertEquals(listOf(storage), PermissionCache.cachedPermissions().toList())
    }

    @Test
    fun aDeniedPermissionRunsTheDeniedBlock() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result = ""
        requestPermissionsInActivity(activity, "", "", arrayOf(camera), { result = "denied" }, { result = "granted" })
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(camera), request.requestedPermissions.toList())
        // -1 is PackageManager.PERMISSION_DENIED, and reusing the recorded request code routes the
        // answer to the pending request.
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(camera), intArrayOf(-1))
        assertEquals("denied", result)
    }
}
