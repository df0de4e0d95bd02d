package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The user's counters kept on the device; here the steps the step counter reported. */
class BalanceStore private constructor() {
    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("balance_store", Context.MODE_PRIVATE)

    fun getStepCount(): Long = sp.getLong("step_count", 0L)

    companion object {
        private val store by lazy { BalanceStore() }

        @JvmStatic
        fun getInstance(): BalanceStore = store
    }
}
