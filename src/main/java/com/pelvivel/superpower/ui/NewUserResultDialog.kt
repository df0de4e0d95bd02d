/*
 * Shows a reward amount and a random multiplier to a new user, plays a sound, and reveals the
 * layout through a chain of fade-in animations. The last animation in the chain starts a
 * six-second countdown and a native ad load. Tapping the double button, or letting the countdown
 * run out, opens RewardAdLoadingDialog, which dismisses this dialog once it reports loaded.
 * Tapping give-up dismisses at once, posts DialogCloseEvent and loads an interstitial whose close
 * posts AdRewardEvent. The timer and the ad listener reach the dialog only through weak
 * references.
 */
package com.pelvivel.superpower.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.core.os.bundleOf

import app.misc.AdCallback
import app.misc.AdInfo
import app.misc.AdRewardEvent
import app.misc.DialogCloseEvent
import app.misc.DrawableHelper
import app.misc.EventBusHelper
import app.misc.NativeAdRenderer
import app.misc.ProgressTracker
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.show
import app.misc.visible

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogNewUserResultBinding
import com.pelvivel.superpower.ui.dialog.RewardAdLoadingDialog
import com.gold.manage.jpgjth.R

import java.lang.ref.WeakReference
import java.util.Random

class NewUserResultDialog: BaseCommonDialog<DialogNewUserResultBinding>(){

    /**
     * Built in onViewCreated but started only when the animation chain ends. Both click handlers
     * cancel it and set it to null, so expiry cannot reopen the reward flow after the user has
     * chosen.
     */
    private var countDownTimer: CountDownTimer? = null
    private var animationPlayer: SoundPlayer? = null
    /**
     * Bundle.getFloat returns 0f for a missing key, so the 6.66 fallback applies only when
     * arguments itself is null.
     */
    private val rewardAmount: Float by lazy {
        arguments?.getFloat(StringDecoder.decode(""))
            ?: NEW_USER_WELFARE_ADVANCED_AMOUNT
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogNewUserResultBinding {
        return DialogNewUserResultBinding::inflate

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDimAmount(0.8f)

        // 创建奖励倒计时，结束后自动领取
        countDownTimer = ResultCountDownTimer(
            REWARD_COUNTDOWN_MS,
            COUNTDOWN_INTERVAL_MS,
            this
        )

        // 播放动画音效
        animationPlayer = SoundPlayer(SuperPowerApplication.getAppContext())
        animationPlayer?.play(R.raw.new_user_666)

        // 统计弹窗展示
        StatisticsHelper.pageShown(StringDecoder.decode(""))
        // track dialog shown
        ProgressTracker.onShown()

        // With cancelling off, back and outside touches do not close the dialog, which leaves the
        // buttons and the countdown as the ways out in this code.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { onDialogCancel(it) }

        binding.tvCashNum.text = rewardAmount.toString()
        binding.tvNewUserCash.text = rewardAmount.toString()
        binding.tvGiveupDouble.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // nextDouble() lies in [0, 1), so the multiplier lies in [35, 50); for example, 0.4 gives
        // 0.4 * 15 + 35 = 41.0 before formatting.
        val multiplier = Random().nextDouble() * ACCELERATING_BASE + ACCELERATING_OFFSET
        binding.tvNewUserDoubleCash.text =
            String.format(StringDecoder.decode(""), multiplier)

        binding.ivDouble.setOnClickListener { onRewardClick(this) }
        binding.tvGiveupDouble.setOnClickListener { onCloseClick(this) }

        // 依次执行动画：容器 -> 金额布局 & 提示文本 -> 金额容器 -> 观看按钮 & 放弃文本 -> 启动倒计时 & 广告
        binding.llStepGoat.animateShowPairedAfterDelay(0L) {
            binding.llTitle.animateShowPairedAfterDelay(250L) {
                binding.rlCashNum.animateShowPairedAfterDelay(250L) {
                    binding.ivDouble.animateShowAfterDelay(250L) {
                        // Each animation lasts 300 ms and each step waits 250 ms after the
                        // previous one ends, so llStepGoat runs 0–300, llTitle 550–850, rlCashNum
                        // 1100–1400 and ivDouble 1650–1950 ms. The countdown therefore starts near
                        // 1950 ms and fires near 7950 ms.
                        countDownTimer?.start()
                        loadNativeAd()
                    }
                    binding.tvGiveupDouble.animateShowAfterDelay(250L, null)
                }
            }
            // Starts 250 ms after llStepGoat ends, alongside the llTitle branch, and continues
            // nothing.
            binding.ivDoubleTip.animateShowPairedAfterDelay(250L, null)
        }


    }

    /** 延迟后执行显示动画 */
    private fun View.animateShowAfterDelay(delay: Long, onEnd: (() -> Unit)?) {
        // The delay is queued on the view's handler; later steps run only through onEnd once this
        // animation finishes.
        postDelayed({ animateShow(onEnd) }, delay)
    }

    /** 延迟后执行双属性显示动画 */
    private fun View.animateShowPairedAfterDelay(delay: Long, onEnd: (() -> Unit)?) {
        postDelayed(
            {
                animateShowPaired(
                    onEnd,
                    this@NewUserResultDialog
                )
            }, delay
        )
    }

    /** 展示加载进度弹窗，并在完成后关闭当前弹窗 */
    private fun showRewardLoading() {
        // A detached fragment has no activity, so nothing is shown and this dialog stays open.
        val act = activity ?: return
        RewardAdLoadingDialog.newInstance(
            StringDecoder.decode(""),
            rewardAmount
        ).also { dlg ->
            dlg.show(act.supportFragmentManager, RewardAdLoadingDialog::class.java.simpleName)
            // The callback is attached after show, so this dialog closes only when the loading
            // dialog signals it has loaded.
            dlg.setLoadedCallback { dismiss() }
        }
    }

    /** 广告状态监听回调 */
    private class AdStateListener(dialog: NewUserResultDialog) : AdCallback() {
        /**
         * A weak reference, so a pending ad callback does not keep a closed dialog reachable.
         */
        private val dialogRef = WeakReference(dialog)

        override fun onAdLoaded(success: Boolean) {
            super.onAdLoaded(success)
            val dlg = dialogRef.get() ?: return
            // The isShowing check stops a late load from rendering into a dialog that is no longer
            // on screen.
            if (success && dlg.dialog?.isShowing == true) {
                //广告加载成功，重新创建广告
                dlg.binding.adContainer.visible(true)
                // Re-enters loadNativeAd, which checks readiness again and renders the ad when it
                // is ready.
                dlg.loadNativeAd()
            }
        }

    }


    private fun loadInterstitialAd() {
        val act = activity ?: return
        FLAdLoader.loadInterstitial(
            act,
            StringDecoder.decode(""),
            object : AdCallback() {
                override fun onAdShown() {
                    super.onAdShown()
                }

                // Only the close event does work here; subscribers learn through the event bus
                // that the ad has finished.
                override fun onAdClosed() {
                    super.onAdClosed()
                    // 发送广告回调事件
                    EventBusHelper.get().post(AdRewardEvent())
                }

                override fun onAdError(adInfo: AdInfo) {
                    super.onAdError(adInfo)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdFailed(adInfo: AdInfo) {
                    super.onAdFailed(adInfo)
                }
            }
        )
    }

    private fun loadNativeAd() {
        val adId: String = StringDecoder.decode("")
        val builder = FLAdLoader.Builder(activity)
        builder.setWidth(DrawableHelper.dimenToPx(R.dimen.red_pkg_width))
        builder.setScene(StringDecoder.decode(""))
        builder.setAdId(adId)

        val loader: FLAdLoader = builder.build()
        // When the ad is ready it is rendered straight into adContainer; otherwise it is loaded,
        // and AdStateListener.onAdLoaded(true) calls back here to render it.
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            binding.adContainer.visible(true)

            // The listener is set in both branches, so a later load result can still trigger a
            // re-render.
            loader.setAdListener(AdStateListener(this))
            val nativeAd = activity?.let { activity ->
                NativeAdRenderer(
                    CommonNativeAdView(
                        activity
                    )
                )
            }
            // nativeAd is null when the fragment has no activity, and then nothing is shown.
            if (nativeAd != null) {
                activity?.let {
                    loader.show(
                        it,
                        binding.adContainer,
                        nativeAd
                    )
                }
            }

        } else {
            // Loading only; the container stays in its current state until a successful load makes
            // it visible.
            loader.setAdListener(AdStateListener(this))
            activity?.let {

                loader.load(it)
            }
        }
    }

    /** 倒计时回调，自动触发奖励领取 */
    private class ResultCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        dialog: NewUserResultDialog
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Held weakly so the running timer does not keep the dialog alive.
         */
        private val dialogRef = WeakReference(dialog)

        @SuppressLint("StringFormatInvalid")
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * Called once, about 6000 ms after start; onTick does nothing, so the 1000 ms interval
         * only paces ticks.
         */
        override fun onFinish() {
            StatisticsHelper.event(StringDecoder.decode(""))
            dialogRef.get()?.showRewardLoading()
        }
    }

    companion object {
        /**
         * The countdown length and tick interval give six ticks before onFinish.
         */
        private const val REWARD_COUNTDOWN_MS = 6 * 1000L
        private const val NEW_USER_WELFARE_ADVANCED_AMOUNT = 6.66f
        private const val COUNTDOWN_INTERVAL_MS = 1000L
        private const val ACCELERATING_BASE = 15
        private const val ACCELERATING_OFFSET = 35

        @JvmStatic
        fun newInstance(newUserAwardAmount: Float): NewUserResultDialog {
            return NewUserResultDialog().apply {
                // rewardAmount reads this value back with the same StringDecoder call, so the keys
                // match.
                arguments = bundleOf(StringDecoder.decode("") to newUserAwardAmount)
            }
        }

        /** 点击观看按钮逻辑 */
        private fun onRewardClick(dialog: NewUserResultDialog) {
            // Cancelling first stops the timer from calling showRewardLoading a second time.
            dialog.countDownTimer?.cancel()
            dialog.countDownTimer = null
            ProgressTracker.onRewardClicked()
            StatisticsHelper.event(StringDecoder.decode(""))
            dialog.showRewardLoading()
        }

        /** 点击关闭逻辑 */
        private fun onCloseClick(dialog: NewUserResultDialog) {
            // The timer is stopped before dismissal so onFinish cannot show the reward loading
            // dialog over a closed one.
            dialog.countDownTimer?.cancel()
            dialog.countDownTimer = null
            ProgressTracker.onCloseClicked()
            StatisticsHelper.event(StringDecoder.decode(""))
            dialog.dismiss()
            EventBusHelper.get().post(DialogCloseEvent())
            // Runs after dismiss and returns early if the fragment no longer has an activity.
            dialog.loadInterstitialAd()
        }

        /** 显示动画 */
        private fun View.animateShow(onEnd: (() -> Unit)?) {
            AnimatorSet().apply {
                // Animates a property named by a StringDecoder key from 0 to 1 over 300 ms.
                // AccelerateInterpolator(2f) makes it start slowly and finish fast.
                val animator = ObjectAnimator.ofFloat(this@animateShow, StringDecoder.decode(""), 0f, 1f)
                duration = 300
                interpolator = AccelerateInterpolator(2f)
                play(animator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // show() is called on the first frame, before the property has moved from
                        // 0.
                        this@animateShow.show()
                    }

                    // onEnd runs only on a normal end; cancellation does nothing, so a cancelled
                    // step halts the rest of the chain.
                    override fun onAnimationEnd(animation: Animator) = onEnd?.invoke() ?: Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }.start()
        }

        /** 两个属性同时播放的显示动画 */
        private fun View.animateShowPaired(
            onEnd: (() -> Unit)?,
            dialog: NewUserResultDialog,
        ) {
            AnimatorSet().apply {
                val firstAnimator = ObjectAnimator.ofFloat(this@animateShowPaired, StringDecoder.decode(""), 0f, 1f)
                val secondAnimator = ObjectAnimator.ofFloat(this@animateShowPaired, StringDecoder.decode(""), 0f, 1f)

                duration = 300
                interpolator = AccelerateInterpolator(2f)
                // Duration and interpolator are set on the AnimatorSet, so both property
                // animations share the 300 ms accelerating timing.
                play(firstAnimator).with(secondAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        this@animateShowPaired.show()
                    }

                    override fun onAnimationEnd(animation: Animator) = onEnd?.invoke() ?: Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }.start()
        }

        /**
         * Target of the cancel listener set in onViewCreated; the dialog is non-cancelable, so
         * back and outside touches do not reach it.
         */
        private fun onDialogCancel(dialog: DialogInterface?) {
        }
    }
}
