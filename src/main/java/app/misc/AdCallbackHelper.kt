package app.misc

/** Bookkeeping of the reward ads' listeners. */
object AdCallbackHelper {
    /** The red packet's ad was left before it finished: counted as a cancelled ad. */
    @JvmStatic
    fun onCancelled(listener: AdListener) = StatisticsHelper.onEvent("ad_cancelled " + listener.javaClass.simpleName)

    @JvmStatic
    fun notifyShown(listener: AdListener) = StatisticsHelper.onEvent("ad_shown " + listener.javaClass.simpleName)

    @JvmStatic
    fun notifyDismissed(listener: AdListener) = StatisticsHelper.onEvent("ad_dismissed " + listener.javaClass.simpleName)
}
