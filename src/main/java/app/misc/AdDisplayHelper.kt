package app.misc

import androidx.fragment.app.FragmentActivity
import com.ad.FLAdLoader

/** The full-screen ad shown when a reward dialog is closed without taking its reward. */
object AdDisplayHelper {
    @JvmStatic
    fun shouldShow(): Boolean = UserPrefs.isAdEnabled()

    @JvmStatic
    fun show(activity: FragmentActivity, listener: AdCallbackAdapter?) {
        FLAdLoader.showInterstitial(activity, "close_interstitial", listener ?: AdCallbackAdapter())
    }
}
