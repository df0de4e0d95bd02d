package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The user's balance, today's steps and kept state (restricted mode, location request state), in the app's preferences. */
class BalanceStore private constructor() {
    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("balance_store", Context.MODE_PRIVATE)

    /** The day (a time on it) that today's steps belong to. */
    fun getStepDate(): Long = sp.getLong("step_date", 0L)

    fun setStepDate(time: Long) = sp.edit().putLong("step_date", time).apply()

    fun getTodaySteps(): Long = sp.getLong("today_steps", 0L)

    fun setTodaySteps(steps: Long) = sp.edit().putLong("today_steps", steps).apply()

    /** The step counter sensor's reading that today's steps were last counted from. */
    fun getStepBaseline(): Long = sp.getLong("step_baseline", 0L)

    fun setStepBaseline(steps: Long) = sp.edit().putLong("step_baseline", steps).apply()

    /** The step count the screens show: today's steps. */
    fun getStepCount(): Long = getTodaySteps()

    /** 1: the server marked this user restricted (health mode). */
    fun getRestrictMode(): Int = sp.getInt("restrict_mode", 0)

    fun setRestrictMode(mode: Int) = sp.edit().putInt("restrict_mode", mode).apply()

    /** How far the location request went: 0 not asked, 1 denied once, 2 denied for good (go to settings). */
    fun getLocationRequestState(): Int = sp.getInt("location_request_state", 0)

    fun setLocationRequestState(state: Int) = sp.edit().putInt("location_request_state", state).apply()

    fun isPrivacyAccepted(): Boolean = sp.getBoolean("privacy_accepted", false)

    /** The days (yyyy-MM-dd) of [userId]'s check-in run, in order: empty once a day was missed or a week was done before today. */
    fun getCheckInRecords(userId: String): List<String> {
        val records = sp.getString("check_in_records_$userId", "")!!.split(",").filter { it.isNotEmpty() }
        val last = records.lastOrNull() ?: return records
        val today = CheckInManager.today()
        if (last == today) return records
        if (last != CheckInManager.yesterday() || records.size >= 7) return emptyList()
        return records
    }

    fun setCheckInRecords(userId: String, records: List<String>) =
        sp.edit().putString("check_in_records_$userId", records.joinToString(",")).apply()

    /** How many days of the signed-in user's run are checked in. */
    fun getCheckInDays(): Int = getCheckInRecords(UserPrefs.userId).size

    /** The same, as the check-in guide reads it. */
    val day: Int get() = getCheckInDays()

    /** The day of the week's run (day % 7) on which the user let the reminders be set. */
    var saveDays: Int
        get() = sp.getInt("check_in_save_days", -1)
        set(value) = sp.edit().putInt("check_in_save_days", value).apply()

    /** 7: the user turned the calendar permission down at the end of a week's run; reminders are set anyway. */
    fun getGuideStatus(): Int = sp.getInt("check_in_guide_status", 0)

    fun setGuideStatus(status: Int) = sp.edit().putInt("check_in_guide_status", status).apply()

    /** When the user was last asked for the reminders' permission. */
    @get:JvmName("lastRemindTimeValue")
    val lastRemindTime: Long get() = sp.getLong("check_in_remind_time", 0L)

    fun getLastRemindTime(): Long = lastRemindTime

    fun updateLastRemindTime() = sp.edit().putLong("check_in_remind_time", System.currentTimeMillis()).apply()

    fun saveRemindTime() = updateLastRemindTime()

    companion object {
        private val store by lazy { BalanceStore() }

        @JvmStatic
        fun getInstance(): BalanceStore = store

        /** The user's cash balance in yuan: the one balance UserPrefs keeps in ten-thousandths. */
        @JvmStatic
        fun balance(): Float = UserPrefs.getBalance() / 10000f

        /** The store, under the name the withdrawal dialog reads its video target from. */
        @JvmStatic
        fun current(): BalanceStore = store
    }
    /** Videos a withdrawal needs first (the server's "withdraw_ad_target", 3 without one). */
    fun amount(): Int = SuperPowerApplication.getInstance()
        .getSharedPreferences("app_config", Context.MODE_PRIVATE).getInt("withdraw_ad_target", 3)

    /** When the user last withdrew (asked for the reminder permission then). */
    fun getLastWithdrawTime(): Long = sp.getLong("last_withdraw_time", 0L)

    fun updateLastWithdrawTime() = sp.edit().putLong("last_withdraw_time", System.currentTimeMillis()).apply()

    /** The withdrawal reminders: 7 once the user allowed the calendar for them. */
    fun getReminderState(): Int = sp.getInt("withdraw_reminder_state", 0)

    fun setReminderState(state: Int) = sp.edit().putInt("withdraw_reminder_state", state).apply()

    /** The new user's reward amount waiting to be shown, in ten-thousandths of a yuan. */
    fun resetAmount(amount: Long) = sp.edit().putLong("new_user_reward_amount", amount).apply()

    /** The new user's reward is still to be shown (false once the server gave it). */
    fun setFlag(flag: Boolean) = sp.edit().putBoolean("new_user_reward_flag", flag).apply()

    /** The user's cash balance in yuan. */
    fun getBalance(): Float = balance()

    fun setBalance(yuan: Float) = UserPrefs.setBalance(Math.round(yuan * 10000.0))

    fun getMorePrizeCount(): Int = getSavedShakeCount()

    /** The shakes counted towards the shake screen's extra prize (0 to 2). */
    fun getSavedShakeCount(): Int = sp.getInt("more_prize_count", 0)

    /** The shakes that won a red packet today (a new day starts at 0); the daily limit is the configuration's. */
    fun getShakeCount(): Int = if (sp.getString("shake_day", null) == UserPrefs.today()) sp.getInt("shake_count", 0) else 0

    fun getShakeTimes(): Int = getShakeCount()

    /** The shake screen plays its sound. */
    fun isSoundOn(): Boolean = sp.getBoolean("shake_sound_on", true)

    fun isSoundOpen(): Boolean = isSoundOn()

    fun setMorePrizeCount(count: Int) = setSavedShakeCount(count)

    fun setSavedShakeCount(count: Int) = sp.edit().putInt("more_prize_count", count).apply()

    fun setShakeCount(count: Int) = sp.edit().putString("shake_day", UserPrefs.today()).putInt("shake_count", count).apply()

    fun setShakeTimes(count: Int) = setShakeCount(count)

    fun setSoundOn(on: Boolean) = sp.edit().putBoolean("shake_sound_on", on).apply()

    fun setSoundOpen(on: Boolean) = setSoundOn(on)

    // the start: consent to the privacy policy, the server's restricted check, launches
    /** The user agreed to the privacy policy (the privacy dialogs' agree button). */
    var isAgreed: Boolean
        get() = sp.getBoolean("privacy_accepted", false)
        set(value) = sp.edit().putBoolean("privacy_accepted", value).apply()

    var agreedCount: Int
        get() = sp.getInt("privacy_agreed_count", 0)
        set(value) = sp.edit().putInt("privacy_agreed_count", value).apply()

    var cancelCount: Int
        get() = sp.getInt("privacy_cancel_count", 0)
        set(value) = sp.edit().putInt("privacy_cancel_count", value).apply()

    /** The privacy dialog was shown (and how often). */
    var isShown: Boolean
        get() = sp.getBoolean("privacy_shown", false)
        set(value) = sp.edit().putBoolean("privacy_shown", value).apply()

    var shownCount: Int
        get() = sp.getInt("privacy_shown_count", 0)
        set(value) = sp.edit().putInt("privacy_shown_count", value).apply()

    /** The server was asked once whether the user is restricted (the first start). */
    fun isExceedChecked(): Boolean = sp.getBoolean("exceed_checked", false)

    fun setExceedChecked(checked: Boolean) = sp.edit().putBoolean("exceed_checked", checked).apply()

    /** The server answered that the user is not restricted. */
    fun isUnrestricted(): Boolean = sp.getBoolean("unrestricted", false)

    fun setUnrestricted(unrestricted: Boolean) = sp.edit().putBoolean("unrestricted", unrestricted).apply()

    fun isLaunched(): Boolean = sp.getBoolean("launched", false)

    fun setLaunched(launched: Boolean) = sp.edit().putBoolean("launched", launched).apply()

    /** How often the app was started: the count UserPrefs keeps. */
    fun getLaunchCount(): Int = UserPrefs.launchCount

    fun setLaunchCount(count: Int) {
        UserPrefs.launchCount = count
    }

    /** Today's steps, as the live wallpaper adds to them. */
    fun setStepCount(steps: Long) = setTodaySteps(steps)

    fun getLastStepUpdateTime(): Long = sp.getLong("last_step_update_time", 0L)

    fun setLastStepUpdateTime(time: Long) = sp.edit().putLong("last_step_update_time", time).apply()

    /** The home tab's day: when its daily counts were last started again. */
    val lastUpdate: Long get() = sp.getLong("home_last_update", 0L)
    val lastDate: Long get() = lastUpdate

    fun setLastUpdate(time: Long) = sp.edit().putLong("home_last_update", time).apply()

    fun setDayCount(count: Int) = sp.edit().putInt("home_day_count", count).apply()

    fun setTaskCount(count: Int) = sp.edit().putInt("home_task_count", count).apply()

    fun getClickCount(): Int = sp.getInt("home_click_count", 0)

    fun setClickCount(count: Int) = sp.edit().putInt("home_click_count", count).apply()

    fun setShowCount(count: Int) = sp.edit().putInt("home_show_count", count).apply()

    fun setAdCount(count: Int) = sp.edit().putInt("home_ad_count", count).apply()

    fun setTotal(total: Int) = sp.edit().putInt("home_total", total).apply()

    /** A reward of [getRewardAmount] is waiting for the user. */
    fun hasPendingReward(): Boolean = isRewardEnabled() && getRewardAmount() > 0

    fun isRewardEnabled(): Boolean = sp.getBoolean("reward_enabled", false)

    fun setRewardEnabled(enabled: Boolean) = sp.edit().putBoolean("reward_enabled", enabled).apply()

    fun getRewardAmount(): Long = sp.getLong("reward_amount", 0L)

    fun setRewardAmount(amount: Long) = sp.edit().putLong("reward_amount", amount).apply()

    /** When the home tab last asked for the step and the physical activity permissions. */
    val lastStepTime: Long get() = sp.getLong("last_step_permission_time", 0L)
    val lastDetectTime: Long get() = sp.getLong("last_activity_permission_time", 0L)

    fun resetStepState() = sp.edit().putLong("last_step_permission_time", System.currentTimeMillis()).apply()

    fun resetActivityState() = sp.edit().putLong("last_activity_permission_time", System.currentTimeMillis()).apply()
}
