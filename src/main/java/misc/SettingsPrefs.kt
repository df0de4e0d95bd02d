/*
 * Wraps preference-backed switches and counters in static getters and setters that Java can call.
 * Every switch defaults to on, and the last-shown time and show count default to 0. Only the
 * reminder setter does more than store a value: it also reschedules the daily alarm.
 */
package misc

import app.misc.PreferenceDelegate

/** The "other settings" switches (notifications, pop-up windows, reminders) and the real-coin scene's showings. */
object SettingsPrefs {
    private var globalOnPref: Boolean by PreferenceDelegate("setting_global_on", true)
    private var masterOnPref: Boolean by PreferenceDelegate("setting_master_on", true)
    private var windowOnPref: Boolean by PreferenceDelegate("setting_window_on", true)
    private var remindOnPref: Boolean by PreferenceDelegate("setting_remind_on", true)
    private var optionOnPref: Boolean by PreferenceDelegate("setting_option_on", true)
    private var lastShownPref: Long by PreferenceDelegate("real_coin_last_shown", 0L)
    private var showCountPref: Int by PreferenceDelegate("real_coin_show_count", 0)

    @JvmStatic fun isGlobalOn() = globalOnPref
    @JvmStatic fun setGlobalOn(on: Boolean) { globalOnPref = on }
    @JvmStatic fun isMasterOn() = masterOnPref
    @JvmStatic fun setMasterOn(on: Boolean) { masterOnPref = on }
    @JvmStatic fun isWindowOn() = windowOnPref
    @JvmStatic fun setWindowOn(on: Boolean) { windowOnPref = on }
    @JvmStatic fun isRemindOn() = remindOnPref

    /** Turning reminders on sets the next daily reminder; turning them off cancels it. */
    @JvmStatic fun setRemindOn(on: Boolean) {
        // The flag is stored before update runs because update reads isRemindOn to decide between
        // setting the alarm and cancelling it; in the other order the alarm would follow the old
        // value.
        remindOnPref = on
        RemindAlarm.update()
    }

    @JvmStatic fun isOptionOn() = optionOnPref
    @JvmStatic fun setOptionOn(on: Boolean) { optionOnPref = on }
    @JvmStatic fun setLastShown(time: Long) { lastShownPref = time }
    @JvmStatic fun getShowCount() = showCountPref
    @JvmStatic fun setShowCount(count: Int) { showCountPref = count }
}
