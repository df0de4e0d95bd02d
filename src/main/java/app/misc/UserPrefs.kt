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
    fun isLogin(): Boolean = isLoggedIn()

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
    /** The type of red packet given now: the second kind once the user opened a red packet today. */
    @JvmStatic
    fun isSecondType(): Boolean = RedPacketTaskState.getCurrentCount() > 0

    /** The red packet offered is the charging kind (type 1): the phone is on its charger. */
    @JvmStatic
    fun isCharging(): Boolean {
        val status = SuperPowerApplication.getInstance()
            .registerReceiver(null, android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED))
        return (status?.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
    }

    /** The level tip shows (once, until the user saw it). */
    @JvmStatic
    fun setShowLevelTip(show: Boolean) = sp.edit().putBoolean("show_level_tip", show).apply()

    /** The user's level: one more for every five red packets opened today. */
    @JvmStatic
    fun getUserLevel(): Int = 1 + RedPacketTaskState.getCurrentCount() / 5

    /** When a red packet dialog was last shown. */
    @JvmStatic
    fun getLastShowTime(): Long = sp.getLong("last_show_time", 0L)

    @JvmStatic
    fun setLastShowTime(time: Long) = sp.edit().putLong("last_show_time", time).apply()

    /** A red packet dialog is showing now. */
    @JvmStatic
    fun setRedPacketShowing(showing: Boolean) = sp.edit().putBoolean("red_packet_showing", showing).apply()

    /** When the user last won an extra red packet. */
    @JvmStatic
    fun setLastRedPacketTime(time: Long) = sp.edit().putLong("last_red_packet_time", time).apply()

    /** The user's balance in ten-thousandths of a yuan (10000 = 1 yuan). */
    @JvmStatic
    fun getBalance(): Long = sp.getLong("balance", 0L)

    @JvmStatic
    fun balance(): Long = getBalance()

    @JvmStatic
    fun setBalance(balance: Long) = sp.edit().putLong("balance", balance).apply()

    /** The red packets' total the screens show: the balance, as the server's refresh events hand it. */
    @JvmStatic
    fun getRedPkgNumber(): Long = getBalance()

    @JvmStatic
    fun setRedPkgNumber(number: Long) = setBalance(number)

    @JvmStatic
    fun setRedPkgCount(number: Long) = setRedPkgNumber(number)

    /** The user authorised withdrawals to Alipay. */
    @JvmStatic
    fun hasAlipayGrant(): Boolean = getAlipayAuthCode().isNotEmpty()

    @JvmStatic
    fun getAlipayAuthCode(): String = sp.getString("alipay_auth_code", "") ?: ""

    @JvmStatic
    fun setAlipayAuthCode(code: String) = sp.edit().putString("alipay_auth_code", code).apply()

    /** Adds [amount] won to the balance (a negative amount takes it off) and hands back the new balance. */
    @JvmStatic
    fun addBalance(amount: Long): Long {
        val balance = getBalance() + amount
        sp.edit().putLong("balance", balance).apply()
        return balance
    }

    /** The balance, under the name the question dialogs read it. */
    @JvmStatic
    fun getNumber(): Long = getBalance()

    /** When the current red packet's session started (0: none running). */
    @JvmStatic
    fun setSessionTime(time: Long) = sp.edit().putLong("session_time", time).apply()

    /** The user asked not to be reminded to turn notifications on again. */
    @JvmStatic
    fun setNeverRemind(never: Boolean) = sp.edit().putBoolean("never_remind_notification", never).apply()

    @JvmStatic
    fun getInstance(): UserPrefs = this

    /** The signed-in user's id. */
    val userId: String get() = UserSession.getInstance().userId
    /** The scan types (their ids, one after another) the user has had a picture recognised for. */
    @JvmStatic
    fun getUsedScanTypes(): String = sp.getString("used_scan_types", "") ?: ""

    /** The server's record of the new user's reward. */
    @JvmStatic
    fun saveRecord(record: String) = sp.edit().putString("reward_record", record).apply()

    @JvmStatic
    fun setUsedScanTypes(types: String) = sp.edit().putString("used_scan_types", types).apply()


    // region withdrawal (the ad-box withdrawal dialog)
    /** Signed in, under the name the withdrawal dialog uses. */
    @JvmStatic
    fun hasLoggedIn(): Boolean = isLoggedIn()

    /** The WeChat account's open id ("" until WeChat sign-in gave one). */
    @JvmStatic
    fun getOpenId(): String = sp.getString("open_id", "") ?: ""

    /** Seconds the withdrawal dialog waits before its amounts can be taken (0: none). */
    @JvmStatic
    fun getTaskCount(): Int = sp.getInt("withdraw_wait_seconds", 0)

    /** Whether the random cash offer (watch ads for a random amount) is on. */
    @JvmStatic
    fun isTaskEnabled(): Boolean = sp.getBoolean("random_cash_enabled", false)

    /** When the extra red packet (random cash) was last shown (0: never). */
    @JvmStatic
    fun lastShowTime(): Long = getLastShowTime()

    /** The reward progress the large amounts rest on: today's red packets opened. */
    @JvmStatic
    fun getRewardProgress(): Long = RedPacketTaskState.getCurrentCount().toLong()

    /** The reward levels the large amounts need: one at 25 red packets, two at 50. */
    class RewardState(private val progress: Long) {
        fun hasLevelOne(): Boolean = progress >= 25L
        fun hasLevelTwo(): Boolean = progress >= 50L
    }

    val rewardState: RewardState get() = RewardState(getRewardProgress())

    /** Whether today's extra red packet (offered on leaving the withdrawal) was taken. */
    @JvmStatic
    fun hasRedPacketToday(): Boolean = sp.getString("red_packet_today", null) == today()

    @JvmStatic
    fun saveRedPacketToday(taken: Boolean) = sp.edit().putString("red_packet_today", if (taken) today() else "").apply()

    @JvmStatic
    fun saveRedPacketArrived(arrived: Boolean) = sp.edit().putBoolean("red_packet_arrived", arrived).apply()

    /** The balance the server sent (ten-thousandths of a yuan). */
    @JvmStatic
    fun saveCoins(coins: Long) = setBalance(coins)

    /** Videos to watch before a withdrawal (-1: not set yet). */
    @JvmStatic
    fun getTarget(): Int = sp.getInt("withdraw_ad_target", -1)

    @JvmStatic
    fun saveTargetAmount(target: Int) = sp.edit().putInt("withdraw_ad_target", target).apply()

    /** Videos watched towards the withdrawal, and when the last one was. */
    @JvmStatic
    fun getProgress(): Int = sp.getInt("withdraw_ad_progress", 0)

    @JvmStatic
    fun getProgressTime(): Long = sp.getLong("withdraw_ad_progress_time", 0L)

    @JvmStatic
    fun resetProgress(progress: Int) = sp.edit().putInt("withdraw_ad_progress", progress)
        .putLong("withdraw_ad_progress_time", System.currentTimeMillis()).apply()

    /** Whether the last withdrawal was the user's first. */
    @JvmStatic
    fun saveWithdrawDone(first: Boolean) = sp.edit().putBoolean("withdraw_first_done", first).apply()
    // endregion
}
