package misc

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.misc.BalanceStore
import java.util.Locale

/** What the scene and settings screens read of the app's state. */
class AppState private constructor(private val context: Context) {

    /** Whether the app may post notifications. */
    fun isNotifyAvailable(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** The user's cash balance, e.g. "12.50". */
    fun balance(): String = String.format(Locale.US, "%.2f", BalanceStore.balance())

    companion object {
        @JvmStatic
        fun get(context: Context) = AppState(context.applicationContext)
    }
}
