package misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** The ad SDK's events under the names the check-in guide and rule dialogs override; every one is optional. */
open class SimpleAdListener : FunAdInteractionListener {
    open fun onAdLoaded(isPrepareAd: Boolean) {}
    open fun onAdShowed() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdLoadFailed(error: AdError?) {}
    open fun onAdShowFailed(error: AdError?) {}

    override fun onAdLoaded(sid: String?) = onAdLoaded(true)
    override fun onAdShow(sid: String?) = onAdShowed()
    override fun onAdClose(sid: String?) = onAdClosed()
}
