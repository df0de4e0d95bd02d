package app.misc

import android.content.Context
import android.content.SharedPreferences
import com.pelvivel.superpower.app.SuperPowerApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What the app keeps of the user between starts. */
object UserPrefs {
    private const val WATER_COUNT = 8

    @JvmStatic
    val sp: SharedPreferences
        get() = SuperPowerApplication.getInstance().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** The eight glasses of today, "true" for each one drunk; a new day starts with none. */
    @JvmStatic
    fun getEightWaterStates(): ArrayList<String> {
        val saved = sp.getString("eight_water_states", null)
        val states = if (saved != null && sp.getString("eight_water_day", null) == today()) {
            saved.split(",")
        } else {
            emptyList()
        }
        return ArrayList(List(WATER_COUNT) { states.getOrElse(it) { "false" } })
    }

    @JvmStatic
    fun saveEightWaterStates(states: List<String>) {
        sp.edit().putString("eight_water_states", states.joinToString(","))
            .putString("eight_water_day", today()).apply()
    }

    @JvmStatic
    fun isAdEnabled(): Boolean = sp.getBoolean("ad_enabled", true)

    @JvmStatic
    fun setAdEnabled(enabled: Boolean) = sp.edit().putBoolean("ad_enabled", enabled).apply()

    /** Whether the app asks for a WeChat sign-in (set by the server's configuration). */
    @JvmStatic
    fun isLoginEnabled(): Boolean = sp.getBoolean("login_enabled", false)

    @JvmStatic
    fun isWxBound(): Boolean = sp.getBoolean("wx_bound", false)

    @JvmStatic
    fun setWxBound(bound: Boolean) = sp.edit().putBoolean("wx_bound", bound).apply()

    @JvmStatic
    fun isLoggedIn(): Boolean = sp.getBoolean("logged_in", false)

    @JvmStatic
    fun setLoggedIn(loggedIn: Boolean) = sp.edit().putBoolean("logged_in", loggedIn).apply()

    /** The days (yyyy-MM-dd) on which the user finished a relaxing session, in order. */
    @JvmStatic
    fun getPlayDates(): MutableList<String> =
        sp.getString("play_dates", "")!!.split(",").filter { it.isNotEmpty() }.toMutableList()

    @JvmStatic
    fun setPlayDates(dates: List<String>) = sp.edit().putString("play_dates", dates.joinToString(",")).apply()

    /** The user's daily step goal. */
    @JvmStatic
    fun getTargetSteps(): Long = sp.getLong("target_steps", 6000L)

    @JvmStatic
    fun setTargetSteps(steps: Long) = sp.edit().putLong("target_steps", steps).apply()
}
