package app.misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** The ad SDK's events under the names the check-in dialogs override; every one is optional. */
open class AdEventListener : FunAdInteractionListener {
    open fun onAdRequest() {}
    open fun onAdLoaded(success: Boolean) {}
    open fun onAdShow() {}
    open fun onAdClose() {}
    open fun onAdLoadError(error: AdError?) {}
    open fun onAdShowError(error: AdError?) {}

    /** A loaded ad was asked for first. */
    override fun onAdLoaded(sid: String?) {
        onAdRequest()
        onAdLoaded(true)
    }

    override fun onAdShow(sid: String?) = onAdShow()
    override fun onAdClose(sid: String?) = onAdClose()
}
