/*
 * Reads the channel name from the string resources on every access rather than keeping it.
 */
package app.misc

import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication

/** The main notification channel's name. */
object NotificationConfig {
    @JvmStatic
    val channelName: String get() = SuperPowerApplication.getInstance().getString(R.string.notification_channel_name)
}
