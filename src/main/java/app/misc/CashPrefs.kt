package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** What the new-user cash offer keeps: when the offer started and the plan (in days) the user picked. */
class CashPrefs private constructor() {
    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("new_user_cash", Context.MODE_PRIVATE)

    /** When the user first met the offer; the first call records now. */
    fun startTime(): Long {
        val saved = sp.getLong("start_time", 0L)
        if (saved != 0L) return saved
        val now = System.currentTimeMillis()
        sp.edit().putLong("start_time", now).apply()
        return now
    }

    /** Keeps the picked plan and the time it was picked: the plan's first day. */
    fun saveDay(day: Int) = sp.edit().putInt("day", day).putLong("day_time", System.currentTimeMillis()).apply()

    fun getDay(): Int = sp.getInt("day", 0)

    fun getDayTime(): Long = sp.getLong("day_time", 0L)

    companion object {
        @JvmStatic
        val instance by lazy { CashPrefs() }
    }
}
