package misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/**
 * The app's listener for one ad: the ad SDK's events under the names the app's screens use, and
 * what [AdLoader] tells the dialog that asked for an ad.
 */
abstract class AdCallback : FunAdInteractionListener {
    open fun onLoaded(loaded: Boolean) {}
    open fun onRewarded() {}
    open fun onError(error: AdError?) {}

    override fun onAdLoaded(sid: String?) = onLoaded(true)

    override fun onRewardedVideo(sid: String?) = onRewarded()

    open fun onAdLoaded() {}

    /** The ad is still wanted; once this is false the ad is not shown. */
    open fun isActive(): Boolean = true

    open fun onAdShown() {}
    open fun onAdClose() {}
}
