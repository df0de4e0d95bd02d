package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The user's balance and today's steps, kept in the app's preferences. */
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

    companion object {
        private val store by lazy { BalanceStore() }

        @JvmStatic
        fun getInstance(): BalanceStore = store

        /** The user's cash balance in yuan. */
        @JvmStatic
        fun balance(): Float = store.sp.getFloat("balance", 0f)
    }
}
