package misc

import android.app.Activity
import com.ad.FLAdLoader

/** Loads the reward ad of a slot and shows it while the caller still wants it. */
object AdLoader {
    /** [preloadOnly]: only load it (the caller shows it later). */
    @JvmStatic
    fun load(activity: Activity?, sid: String, callback: AdCallback, preloadOnly: Boolean) {
        activity ?: return
        if (preloadOnly) {
            FLAdLoader.loadRewardVideo(activity, sid, callback)
        } else if (callback.isActive()) {
            FLAdLoader.showRewardAd(activity, sid, callback)
        }
    }

    /** The same for the reward loading dialog's [AdListener]: nothing shows while it blocks. */
    @JvmStatic
    fun load(activity: Activity?, sid: String, listener: AdListener, preloadOnly: Boolean) {
        activity ?: return
        load(activity, sid, object : AdCallback() {
            override fun onAdLoaded() {
                listener.onAdWillLoad()
                listener.onAdDidLoad()
            }

            override fun isActive(): Boolean = !listener.shouldBlock()
            override fun onAdClick() = listener.onAdClick()
            override fun onAdClose() = listener.onAdClose()
        }, preloadOnly)
    }
}
