package misc

import com.`fun`.ad.sdk.FunNativeAdInflater
import com.pelvivel.superpower.ad.view.CommonNativeAdView

/** Wraps the app's common native ad view for the ad loader. */
class NativeAdViewWrapper(val adView: CommonNativeAdView) : FunNativeAdInflater
