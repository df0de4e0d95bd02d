package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication
import org.json.JSONObject

/**
 * The configurations the server hands the app, kept as JSON under their key in the preferences
 * file "app_config"; a value the server did not send has its default.
 */
object ConfigRepository {
    /** One configuration: the red packet dialogs' timings (seconds) and switches. */
    class Config(private val json: JSONObject) {
        /** The close button shows after [closeDelaySeconds]. */
        val closeDelayEnabled: Boolean get() = json.optBoolean("close_delay_enabled", true)
        val closeDelaySeconds: Int get() = json.optInt("close_delay_seconds", 3)
        /** A countdown opens the red packet by itself when it runs out. */
        val countDownEnabled: Boolean get() = json.optBoolean("count_down_enabled", true)
        val countDownSeconds: Int get() = json.optInt("count_down_seconds", 5)
        /** The countdown of the first red packet of a day. */
        val fallbackSeconds: Int get() = json.optInt("first_count_down_seconds", 5)
        /** The loading dialog's progress bar runs this long... */
        val progressSeconds: Int get() = json.optInt("progress_seconds", 2)
        /** ...and the reward ad is asked for after this long. */
        val waitSeconds: Int get() = json.optInt("wait_seconds", 1)
        val enabled: Boolean get() = json.optBoolean("enabled", false)

        /** The shakes that can win a red packet in a day. */
        @JvmField
        val threshold: Int = json.optInt("shake_limit", 10)
        val shakeLimit: Int get() = threshold

        val riskEnabled: Boolean get() = closeDelayEnabled
        /** Whether a user the server has not judged yet counts as risky. */
        val riskDefault: Boolean get() = json.optBoolean("risk_default", false)
        val riskDelaySeconds: Int get() = closeDelaySeconds
        val closeIconDelaySeconds: Int get() = closeDelaySeconds
        val remainingSeconds: Int get() = countDownSeconds
        val delaySeconds: Int get() = closeDelaySeconds
        val seconds: Int get() = progressSeconds
        val countdownSeconds: Int get() = progressSeconds

        // the start (splash) and the live wallpaper
        @JvmField val auditPassed: Boolean = json.optBoolean("audit_passed", true)
        /** The permissions are asked for again at most every [permissionIntervalHours]. */
        @JvmField val permissionIntervalHours: Int = json.optInt("permission_interval_hours", 48)
        /** The splash waits this long for its ad. */
        @JvmField val splashSeconds: Int = json.optInt("splash_seconds", 5)
        /** A click on the splash ad may open the main screen at once, at most [maxSplashClicks] times, [splashClickIntervalSeconds] apart. */
        @JvmField val splashClickEnabled: Boolean = json.optBoolean("splash_click_enabled", false)
        @JvmField val maxSplashClicks: Int = json.optInt("max_splash_clicks", 3)
        @JvmField val splashClickIntervalSeconds: Int = json.optInt("splash_click_interval_seconds", 60)
        /** The live wallpaper's side areas open the app at most [maxClicks] times, [intervalMinutes] apart. */
        @JvmField val intervalMinutes: Int = json.optInt("side_click_interval_minutes", 30)
        @JvmField val maxClicks: Int = json.optInt("max_side_clicks", 3)
    }

    @JvmStatic
    fun getConfig(key: String): Config {
        val sp = SuperPowerApplication.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE)
        return Config(runCatching { JSONObject(sp.getString(key, null) ?: "{}") }.getOrDefault(JSONObject()))
    }

    @JvmStatic
    fun get(key: String): Config = getConfig(key)

    @JvmStatic
    fun load(key: String): Config = getConfig(key)
}
