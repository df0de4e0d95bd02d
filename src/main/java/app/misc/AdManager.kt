package app.misc

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ad.FLAdLoader
import com.pelvivel.superpower.app.SuperPowerApplication
import com.`fun`.ad.sdk.FunAdInteractionListener
import com.`fun`.ad.sdk.FunAdSdk
import util.rewardListener
import util.showAdInContainer

/**
 * The question game's red packet ads: the reward ad is loaded ahead ([preload]) and shown when
 * the user claims ([tryShow]); the red packets' turning light and native ad; a slot's full-screen
 * ad shown for a screen's [AdCallback] ([showInterstitial]).
 */
object AdManager {
    private const val REWARD_SLOT = "question_reward"

    @JvmStatic
    fun preload() {
        FLAdLoader.create(SuperPowerApplication.getInstance(), REWARD_SLOT, "").preload(null)
    }

    /** Shows the loaded reward ad (then [onRewarded] once it rewarded); false when none was loaded. */
    @JvmStatic
    fun tryShow(activity: Activity?, onRewarded: (() -> Unit)?): Boolean {
        if (activity == null || !FunAdSdk.getAdFactory().isAdReady(REWARD_SLOT)) return false
        FLAdLoader.showRewardAd(activity, REWARD_SLOT, rewardListener({ onRewarded?.invoke() }, null))
        return true
    }

    @JvmStatic
    fun canShow(activity: Activity?, onRewarded: (() -> Unit)?): Boolean = tryShow(activity, onRewarded)

    /** Turns [view] round and round while [owner] lives. */
    @JvmStatic
    fun startRotation(view: View, owner: LifecycleOwner) {
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 6000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = animator.cancel()
        })
    }

    /** Renders the red packet's native ad into [container] while [owner] lives. */
    @JvmStatic
    fun attach(container: ViewGroup, owner: LifecycleOwner) {
        showAdInContainer(container.context as? Activity, "question_native", "", container)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = container.removeAllViews()
        })
    }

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
