package app.misc

/** Counts the clicks on the new-user cash plans and reports each one to the statistics. */
class ClickLogger private constructor() {
    var clicks = 0
        private set

    fun logClick() {
        clicks++
        StatisticsHelper.onEvent("new_user_cash_plan_click")
    }

    companion object {
        @JvmStatic
        val instance by lazy { ClickLogger() }
    }
}
