package app.misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** The ad SDK's events under the names the check-in red packet dialogs override; every one is optional. */
open class SimpleAdListener : FunAdInteractionListener {
    open fun onAdShow() {}
    open fun onAdClick() {}
    open fun onAdClose() {}
    /** The ad's view shows ([isVisibility]) or not. */
    open fun onAdVisibilityChanged(isVisibility: Boolean) {}
    open fun onAdLoadFailed(adError: AdError?) {}
    open fun onAdRenderFailed(adError: AdError?) {}
    /** The splash screen's names: loaded, shown, clicked, failed to load or to show. */
    open fun onAdLoaded() {}
    open fun onAdShow(shown: Boolean) {}
    open fun onAdClicked() {}
    open fun onAdLoadError(adInfo: AdInfo?) {}
    open fun onAdShowError(adInfo: AdInfo?) {}

    /** A loaded ad is rendered into its container, so it shows. */
    override fun onAdLoaded(sid: String?) {
        onAdVisibilityChanged(true)
        onAdLoaded()
    }

    override fun onAdShow(sid: String?) {
        onAdShow()
        onAdShow(true)
    }
    override fun onAdClose(sid: String?) = onAdClose()
}
