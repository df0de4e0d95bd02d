package app.misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** A reward or native ad's load and show events under the names the charge dialog overrides. */
open class AdLoadListener : FunAdInteractionListener {
    open fun onStartRequest() {}
    open fun onAdLoaded() {}
    open fun onAdError(id: Boolean) {}
    open fun onAdFailed(adError: AdError?) {}
    open fun onAdPlayFailed(adError: AdError?) {}
    open fun onAdClosed() {}

    override fun onAdLoaded(sid: String?) = onAdLoaded()
    override fun onAdClose(sid: String?) = onAdClosed()
}
