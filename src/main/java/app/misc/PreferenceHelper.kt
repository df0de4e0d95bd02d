package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The question game's own settings: the player's level and whether the last red packet was claimed. */
object PreferenceHelper {
    private val prefs
        get() = SuperPowerApplication.getInstance().getSharedPreferences("question_game", Context.MODE_PRIVATE)

    @JvmStatic
    fun getLevel(): Int = prefs.getInt("level", 0)

    @JvmStatic
    fun setLevel(level: Int) = prefs.edit().putInt("level", level).apply()

    @JvmStatic
    fun setRewardClaimed(claimed: Boolean) = prefs.edit().putBoolean("reward_claimed", claimed).apply()

    @JvmStatic
    fun getRightCount(): Int = prefs.getInt("right_count", 0)

    @JvmStatic
    fun setRightCount(count: Int) = prefs.edit().putInt("right_count", count).apply()

    @JvmStatic
    fun getWrongCount(): Int = prefs.getInt("wrong_count", 0)

    @JvmStatic
    fun setWrongCount(count: Int) = prefs.edit().putInt("wrong_count", count).apply()

    /** The coins the player won in the game: one a right answer. */
    @JvmStatic
    fun getCoins(): Int = getRightCount()

    /** Today's target of right answers is reached and its red packet not yet taken. */
    @JvmStatic
    fun isTargetReached(): Boolean = !prefs.getBoolean("target_rewarded", false) &&
        QuestionConfig.currentRightCount() >= QuestionConfig.targetRightCount()

    @JvmStatic
    fun setTargetRewarded(rewarded: Boolean) = prefs.edit().putBoolean("target_rewarded", rewarded).apply()
}
