package app.misc

/** Counts the steps of the new-user reward flow for the statistics. */
object ProgressTracker {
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
