package app.misc

/** What a reward dialog tells the screen that opened it about its ad and its reward. */
interface AdListener {
    fun onAdLoaded() {}
    fun onAdShow() {}
    fun onAdRewarded() {}
    fun onReward() {}
    fun onComplete() {}
    fun onFail() {}
    fun onCancel() {}
    fun onDismiss() {}
    fun onAdFinished() {}
    fun onLoadFailed() {}
    fun onAdClose() {}
    /** The dialog that showed the ad is done with it (shown and closed, or failed). */
    fun onFinish() {}
    fun onFinished() = onFinish()
}
