package app.misc

import android.app.Activity
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdInteractionListener

/** Shows the full-screen ad of a slot through the ad loader and tells the screen's [AdCallback]. */
object AdManager {
    /** [rewarded]: show the slot's reward ad instead of an interstitial. */
    @JvmStatic
    fun showInterstitial(activity: Activity, sid: String, callback: AdCallback, rewarded: Boolean) {
        if (activity.isFinishing) {
            callback.onAdFailed()
            return
        }
        val listener = object : FunAdInteractionListener {
            override fun onRewardedVideo(sid: String?) = callback.onAdRewarded()
            override fun onAdClose(sid: String?) = callback.onAdClose()
        }
        if (rewarded) FLAdLoader.showRewardAd(activity, sid, listener) else FLAdLoader.showInterstitial(activity, sid, listener)
    }
}
