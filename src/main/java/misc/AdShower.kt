package misc

import android.app.Activity
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdInteractionListener

/** Shows the reward ad of a slot and reports it to the dialog's [AdCallbackListener]. */
object AdShower {
    /**
     * Shows the ad of [sid] if [listener] still wants it; [withResult]: the reward is handed on
     * with the ad's result (no bonus from the ad networks here).
     */
    @JvmStatic
    fun show(activity: Activity?, sid: String, listener: AdCallbackListener, withResult: Boolean) {
        if (!listener.canShow()) return
        if (activity == null || activity.isFinishing) {
            listener.onNoAd()
            return
        }
        FLAdLoader.showRewardAd(activity, sid, object : FunAdInteractionListener {
            override fun onAdShow(sid: String?) = listener.onAdShow()
            override fun onRewardedVideo(sid: String?) = listener.onReward(if (withResult) AdResult(0) else null)
            override fun onAdClose(sid: String?) = listener.onAdClose()
        })
    }
}
