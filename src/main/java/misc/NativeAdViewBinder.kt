package misc

import com.`fun`.ad.sdk.FunNativeAdInflater
import com.pelvivel.superpower.ad.view.CommonNativeAdView

/** Binds a native ad into the app's common native ad view. */
class NativeAdViewBinder(val adView: CommonNativeAdView) : FunNativeAdInflater
