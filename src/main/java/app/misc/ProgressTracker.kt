package app.misc

/**
 * Progress of the app's task flows: whether a screen waits on a slow step (the camera opening, an ad),
 * and the steps of the new-user reward flow, counted for the statistics.
 */
object ProgressTracker {
    @JvmStatic
    var isLoading = false
        private set

    @JvmStatic
    var shownCount = 0
        private set

    @JvmStatic
    fun showLoading() {
        isLoading = true
    }

    @JvmStatic
    fun hideLoading() {
        isLoading = false
    }

    /** A screen that ends a task (e.g. the scan result) was shown: nothing is loading any more. */
    @JvmStatic
    fun track() {
        shownCount++
        isLoading = false
    }

    @JvmStatic
    fun onShown() = StatisticsHelper.onEvent("new_user_result shown")

    @JvmStatic
    fun onShow() = StatisticsHelper.onEvent("wechat_price_result shown")

    @JvmStatic
    fun onRewardClicked() = StatisticsHelper.onEvent("new_user_result reward")

    @JvmStatic
    fun onCloseClicked() = StatisticsHelper.onEvent("new_user_result close")

    @JvmStatic
    fun markCollect() = StatisticsHelper.onEvent("wechat_price_result collect")

    @JvmStatic
    fun reset() = StatisticsHelper.onEvent("withdrawal done")
}
