/*
 * Checks on every call, using the application instance as context.
 */
package misc

import androidx.core.app.NotificationManagerCompat
import com.pelvivel.superpower.app.SuperPowerApplication

/** Whether the app may post notifications. */
object NotificationHelper {
    @JvmStatic
    fun isEnabled(): Boolean = NotificationManagerCompat.from(SuperPowerApplication.getInstance()).areNotificationsEnabled()
}
