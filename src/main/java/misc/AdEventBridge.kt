package misc

/** Logs a reward ad's events (the ad statistics) and blocks an ad that is already showing. */
object AdEventBridge {
    private val showing = mutableSetOf<AdListener>()

    @JvmStatic
    fun willLoad(listener: AdListener) = AppLogger.log("ad will load")

    @JvmStatic
    fun didLoad(listener: AdListener) {
        showing += listener
        AppLogger.log("ad loaded")
    }

    @JvmStatic
    fun shouldBlock(listener: AdListener): Boolean = listener in showing

    @JvmStatic
    fun didFail(listener: AdListener, error: AdError?) {
        showing -= listener
        AppLogger.log("ad failed")
    }

    @JvmStatic
    fun didClose(listener: AdListener) {
        showing -= listener
        AppLogger.log("ad closed")
    }

    @JvmStatic
    fun didClick(listener: AdListener) = AppLogger.log("ad clicked")
}
