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
}
