package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The user's standing with the server, from the restricted mode the start screen keeps. */
class UserStatusManager private constructor() {
    fun getRiskState(): RiskState {
        val sp = SuperPowerApplication.getInstance().getSharedPreferences("balance_store", Context.MODE_PRIVATE)
        if (!sp.contains("restrict_mode")) return RiskState.UNKNOWN
        return if (BalanceStore.getInstance().getRestrictMode() == 1) RiskState.N else RiskState.Y
    }

    companion object {
        private val manager by lazy { UserStatusManager() }

        @JvmStatic
        fun getInstance(): UserStatusManager = manager
    }
}
