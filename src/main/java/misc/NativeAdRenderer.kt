package misc

import android.view.View
import com.`fun`.ad.sdk.FunNativeAdInflater

/** Hands the ad SDK the app's view for a native ad. */
class NativeAdRenderer(val adView: View) : FunNativeAdInflater
