package app.misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** What an ad network tells about an ad that failed. */
class AdInfo(val code: Int = 0, val message: String? = null)

/** An ad's events under the names the new user's dialogs override; every one is optional. */
open class AdCallback : FunAdInteractionListener {
    open fun onAdLoaded(success: Boolean) {}
    open fun onAdShown() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdError(adInfo: AdInfo) {}
    open fun onAdFailed(adInfo: AdInfo) {}

    /** The scan screen's names: the reward was earned, the ad could not be had, the ad was closed. */
    open fun onAdRewarded() {}
    open fun onAdFailed() {}
    open fun onAdClose() {}

    /** The main screen's names: loaded, shown, clicked, closed, failed. */
    open fun onLoad() {}
    open fun onShow() {}
    open fun onClick() {}
    open fun onClose(info: AdInfo?) {}
    open fun onError(info: AdInfo?) {}

    override fun onAdLoaded(sid: String?) {
        onAdLoaded(true)
        onLoad()
    }

    override fun onAdShow(sid: String?) {
        onAdShown()
        onShow()
    }

    override fun onAdClose(sid: String?) {
        onAdClosed()
        onClose(null)
    }
}

/** Renders a native ad into the app's common native ad view. */
class NativeAdRenderer(val adView: com.pelvivel.superpower.ad.view.CommonNativeAdView) :
    com.`fun`.ad.sdk.FunNativeAdInflater
