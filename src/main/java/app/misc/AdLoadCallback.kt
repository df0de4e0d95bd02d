package app.misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** A full-screen or native ad's events under the names the price result dialog overrides. */
open class AdLoadCallback : FunAdInteractionListener {
    open fun onAdReady(isPreloading: Boolean) {}
    open fun onAdShow() {}
    open fun onAdClick() {}
    open fun onAdClose() {}
    open fun onAdLoadFailed(error: AdError) {}
    open fun onAdShowFailed(error: AdError) {}

    override fun onAdLoaded(sid: String?) = onAdReady(false)
    override fun onAdShow(sid: String?) = onAdShow()
    override fun onAdClose(sid: String?) = onAdClose()
}
