package app.misc

import androidx.core.app.NotificationManagerCompat
import com.pelvivel.superpower.app.SuperPowerApplication

/** The app's notification state: active once the user let it post notifications. */
object AppState {
    @JvmStatic
    val isActive: Boolean
        get() = NotificationManagerCompat.from(SuperPowerApplication.getInstance()).areNotificationsEnabled()
}
