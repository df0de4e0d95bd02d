package misc

import android.app.Activity
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdInteractionListener

/** Loads the reward ad of a slot and shows it while the caller still wants it. */
object AdLoader {
    /** [preloadOnly]: only load it (the caller shows it later). */
    @JvmStatic
    fun load(activity: Activity?, sid: String, callback: AdCallback, preloadOnly: Boolean) {
        activity ?: return
        val listener: FunAdInteractionListener = callback
        if (preloadOnly) {
            FLAdLoader.loadRewardVideo(activity, sid, listener)
        } else if (callback.isActive()) {
            FLAdLoader.showRewardAd(activity, sid, listener)
        }
    }
}
