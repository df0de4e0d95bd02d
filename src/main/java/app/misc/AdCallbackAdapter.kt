package app.misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** The ad SDK's events under the names the app's ad callbacks override; every one is optional. */
open class AdCallbackAdapter : FunAdInteractionListener {
    open fun onAdLoaded(ready: Boolean) {}
    open fun onAdShown() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdRewarded() {}
    open fun onAdLoadFailed(loadAdError: AdError?) {}
    open fun onAdShowFailed(adError: AdError?) {}

    override fun onAdLoaded(sid: String?) = onAdLoaded(true)
    override fun onAdShow(sid: String?) = onAdShown()
    override fun onRewardedVideo(sid: String?) = onAdRewarded()
    override fun onAdClose(sid: String?) = onAdClosed()
}
