package app.misc

import com.`fun`.ad.sdk.FunNativeAdInflater
import com.pelvivel.superpower.ad.view.CommonNativeAdView

/** Holds the app's common native ad view for the ad loader. */
class NativeAdViewHolder(val adView: CommonNativeAdView) : FunNativeAdInflater
