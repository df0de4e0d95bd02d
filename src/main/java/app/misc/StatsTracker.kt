package app.misc

/** Reports that a new-user cash card was turned over. */
class StatsTracker private constructor() {
    fun track() = StatisticsHelper.onEvent("new_user_cash_card_flip")

    companion object {
        private val tracker by lazy { StatsTracker() }

        @JvmStatic
        fun getInstance(): StatsTracker = tracker
    }
}
