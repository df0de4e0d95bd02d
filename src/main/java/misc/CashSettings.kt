/*
 * Reads and writes the reminder switch in the "new_user_cash" preferences, which is off until set.
 * The repeat interval is always one day.
 */
package misc

import android.app.AlarmManager
import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The new-user cash reminder switch and how often its reminders repeat. */
object CashSettings {
    /**
     * Fetched on every access, not kept.
     */
    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("new_user_cash", Context.MODE_PRIVATE)

    @JvmStatic
    fun isAutoCashEnabled(): Boolean = sp.getBoolean("auto_cash", false)

    @JvmStatic
    fun setAutoCashEnabled(enabled: Boolean) = sp.edit().putBoolean("auto_cash", enabled).apply()

    @JvmStatic
    fun getRepeatInterval(): Long = AlarmManager.INTERVAL_DAY
}
