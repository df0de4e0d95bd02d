package util

import android.app.Activity
import android.view.ViewGroup
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdInteractionListener

/** Renders the native ad of slot [sid] into [container]. */
fun showAdInContainer(activity: Activity?, sid: String, scene: String, container: ViewGroup) {
    activity ?: return
    FLAdLoader.create(activity, sid, scene).show(activity, container, null)
}

/**
 * Shows the interstitial ad of slot [sid] as a dialog closes: [onRewarded] runs if the ad rewards
 * the user, [onClosed] once it is closed without a reward.
 */
fun showAdOnClose(activity: Activity?, sid: String, scene: String, onRewarded: () -> Unit, onClosed: (() -> Unit)?) {
    activity ?: run { onClosed?.invoke(); return }
    FLAdLoader.showInterstitial(activity, sid, rewardListener(onRewarded, onClosed))
}

/** Shows a reward ad: [onClaimed] runs once it rewarded the user, [onDismissed] if it closed without a reward. */
fun showRewardAd(activity: Activity, sid: String = "", onClaimed: () -> Unit, onDismissed: () -> Unit) {
    FLAdLoader.showRewardAd(activity, sid, rewardListener(onClaimed, onDismissed))
}

internal fun rewardListener(onRewarded: () -> Unit, onClosed: (() -> Unit)?) = object : FunAdInteractionListener {
    private var rewarded = false

    override fun onRewardedVideo(sid: String?) {
        rewarded = true
        onRewarded()
    }

    override fun onAdClose(sid: String?) {
        if (!rewarded) onClosed?.invoke()
    }
}
