package misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** The app's listener for one ad: the ad SDK's events under the names the app's screens use. */
abstract class AdCallback : FunAdInteractionListener {
    open fun onLoaded(loaded: Boolean) {}
    open fun onRewarded() {}
    open fun onError(error: AdError?) {}

    override fun onAdLoaded(sid: String?) = onLoaded(true)

    override fun onRewardedVideo(sid: String?) = onRewarded()
}
