package app.misc

/** Bookkeeping of the reward ads' listeners. */
object AdCallbackHelper {
    /** The red packet's ad was left before it finished: counted as a cancelled ad. */
    @JvmStatic
    fun onCancelled(listener: AdListener) = StatisticsHelper.onEvent("ad_cancelled " + listener.javaClass.simpleName)
}
