package misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** An ad's events under the names the app's ad callbacks override; every one is optional. */
open class AdCallback : FunAdInteractionListener {
    open fun onAdLoaded() {}
    open fun onAdLoaded(success: Boolean) = onAdLoaded()

    /** The ad is still wanted; once this is false the ad is not shown. */
    open fun isActive(): Boolean = true

    open fun onAdShown() = onAdShow()
    open fun onAdShow() {}
    open fun onAdClick() {}
    open fun onAdClose() {}
    open fun onAdClosed() {}
    open fun onAdFailed(info: AdInfo?) {}
    open fun onAdFinished(info: AdInfo?) {}

    open fun onLoaded(loaded: Boolean) {}
    open fun onRewarded() {}
    open fun onError(error: AdError?) {}

    override fun onAdLoaded(sid: String?) {
        onAdLoaded(true)
        onLoaded(true)
    }

    override fun onRewardedVideo(sid: String?) = onRewarded()
    override fun onAdShow(sid: String?) = onAdShown()
    override fun onAdClose(sid: String?) {
        onAdClose()
        onAdClosed()
    }
}
