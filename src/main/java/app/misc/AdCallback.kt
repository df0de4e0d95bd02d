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

    override fun onAdLoaded(sid: String?) = onAdLoaded(true)
    override fun onAdShow(sid: String?) = onAdShown()
    override fun onAdClose(sid: String?) = onAdClosed()
}

/** Renders a native ad into the app's common native ad view. */
class NativeAdRenderer(val adView: com.pelvivel.superpower.ad.view.CommonNativeAdView) :
    com.`fun`.ad.sdk.FunNativeAdInflater
