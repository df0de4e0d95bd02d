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

    private var shake: ObjectAnimator? = null

    /** Wobbles [view] (a red packet waiting to be taken) until [stopShakeAnimation]. */
    @JvmStatic
    fun startShakeAnimation(context: android.content.Context, view: View) {
        stopShakeAnimation()
        shake = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -10f, 10f, 0f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    @JvmStatic
    fun stopShakeAnimation() {
        shake?.cancel()
        shake = null
    }

    /** Turns [view] with [animator] (a 0..360 animator). */
    @JvmStatic
    fun startRotate(animator: ValueAnimator, view: View) {
        animator.addUpdateListener { view.rotation = it.animatedValue as Float }
        animator.start()
    }

    /** Plays [lottie] once, then [onEnd] (at once when [owner] is gone). */
    @JvmStatic
    fun playLottie(lottie: com.airbnb.lottie.LottieAnimationView, owner: LifecycleOwner, onEnd: () -> Unit) {
        lottie.visibility = View.VISIBLE
        lottie.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                lottie.removeAnimatorListener(this)
                lottie.visibility = View.GONE
                if (owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) onEnd()
            }
        })
        lottie.playAnimation()
    }

    /**
     * Puts the right and the wrong answer of [question] on the two answer views at random. The
     * right one adds the answer's reward to the balance, then [onRightClick]; the wrong one [onWrongClick].
     */
    @JvmStatic
    fun bindAnswers(
        question: Question, left: android.widget.TextView, right: android.widget.TextView,
        onRightClick: (android.widget.TextView) -> Unit, onWrongClick: (android.widget.TextView) -> Unit
    ) {
        val rightFirst = java.util.Random().nextBoolean()
        val rightView = if (rightFirst) left else right
        val wrongView = if (rightFirst) right else left
        rightView.text = question.rightAnswer
        wrongView.text = question.wrongAnswer
        listOf(left, right).forEach { it.isEnabled = true }
        rightView.setOnClickListener {
            listOf(left, right).forEach { v -> v.isEnabled = false }
            val balance = UserPrefs.addBalance(QuestionConfig.answerReward())
            EventBusHelper.post(RefreshNumberEvent(balance))
            onRightClick(rightView)
        }
        wrongView.setOnClickListener {
            listOf(left, right).forEach { v -> v.isEnabled = false }
            onWrongClick(wrongView)
        }
    }

    /** Slides [view] along x from [startX] to [endX], then [onEnd]. */
    @JvmStatic
    fun animateTranslation(view: View, startX: Float, endX: Float, duration: Long, onEnd: (() -> Unit)? = null) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, endX).apply {
            this.duration = duration
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd?.invoke()
                }
            })
            start()
        }
    }

    /** The coins text pops. */
    @JvmStatic
    fun playCoinAnimation(context: android.content.Context?, view: View) {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.3f, 1f).setDuration(400).start()
    }

    /** A wrong answer buzzes. */
    @JvmStatic
    fun playWrongEffect() {
        val vibrator = SuperPowerApplication.getInstance().getSystemService(android.content.Context.VIBRATOR_SERVICE) as? android.os.Vibrator
        vibrator?.vibrate(100L)
    }

    /** The red packet guide plays after the first right answer. */
    @JvmStatic
    fun shouldShowGuide(): Boolean = PreferenceHelper.getRightCount() == 1 && PreferenceHelper.getLevel() == 0

    /** Today's target red packet: [onClaimed] once taken, [onDismissed] when let go. */
    @JvmStatic
    fun showTargetRewardDialog(activity: Activity?, onClaimed: () -> Unit, onDismissed: () -> Unit) {
        val fragmentActivity = activity as? androidx.fragment.app.FragmentActivity ?: return
        com.pelvivel.superpower.ui.question.ui.QuestionStaticRedPacketDialog.newInstance().apply {
            setOnConfirm(onClaimed)
            setOnCancel(onDismissed)
        }.show(fragmentActivity.supportFragmentManager, System.currentTimeMillis().toString())
    }

    /** The level's red packet. */
    @JvmStatic
    fun showLevelRewardDialog(activity: Activity?, onClaimed: () -> Unit, onDismissed: () -> Unit) {
        val fragmentActivity = activity as? androidx.fragment.app.FragmentActivity ?: return
        com.pelvivel.superpower.ui.question.ui.QuestionAnswerRedPacketDialog.newInstance().apply {
            setOnClaimedListener(onClaimed)
            setOnDismissedListener(onDismissed)
        }.show(fragmentActivity.supportFragmentManager, System.currentTimeMillis().toString())
    }

    /** The floating bubble's red packet. */
    @JvmStatic
    fun showBubbleRewardDialog(activity: Activity?, onClaimed: () -> Unit, onDismissed: () -> Unit) {
        val fragmentActivity = activity as? androidx.fragment.app.FragmentActivity ?: return
        com.pelvivel.superpower.ui.question.ui.QuestionBubbleRedPacketDialog.newInstance().apply {
            setOnClaimedListener(onClaimed)
            setOnDismissedListener(onDismissed)
        }.show(fragmentActivity.supportFragmentManager, System.currentTimeMillis().toString())
    }

    /** The header's withdrawal button: the home tab's ad-box withdrawal. */
    @JvmStatic
    fun openHeaderEntry(activity: Activity?, position: String) = EventBusHelper.post(AdBoxWithdrawEvent())

    /** Shows the loaded reward ad if there is one ([onShown] is not run); false when none was loaded. */
    @JvmStatic
    fun showPendingDialog(activity: Activity?, onShown: () -> Unit): Boolean = tryShow(activity, null)
}
