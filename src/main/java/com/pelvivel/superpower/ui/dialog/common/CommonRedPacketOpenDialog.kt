/*
 * Shows a red-packet dialog that plays a sound, pulses the open button, animates task progress,
 * runs an optional countdown and places a native ad. Tapping open, or the countdown running out
 * while the dialog is visible, dismisses it and opens CommonRedPacketLoadingDialog, passing
 * closeListener along. The close button shows an interstitial and then notifies closeListener.
 * setTimeOverride has to be called before the view is created because onViewCreated reads it once.
 * The show time saved in UserPrefs decides which configured countdown length is used on the next
 * show.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.misc.AdCallbackAdapter
import app.misc.AdDisplayHelper
import app.misc.AdError
import app.misc.AdListener
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.DrawableHelper
import app.misc.EventReporter
import app.misc.NativeAdBinder
import app.misc.RedPacketConfig
import app.misc.RedPacketTaskState
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.TimeUtils
import app.misc.UserPrefs
import app.misc.ViewVisibility
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCommonRedPacketOpenBinding
import com.pelvivel.superpower.utils.HeartBeatAnimatorUtils
import com.gold.manage.jpgjth.R
import java.lang.ref.WeakReference

class CommonRedPacketOpenDialog : BaseCommonDialog<DialogCommonRedPacketOpenBinding>() {

    /**
     * Paired with timeOverrideSeconds and set through setTimeOverride; the override applies only
     * when this is true and the seconds are positive.
     */
    private var useTimeOverride = false

    private var timeOverrideSeconds = 0

    private var soundPlayer: SoundPlayer? = null

    private var progressAnimator: ValueAnimator? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Read from the arguments on first access. Bundle.getInt returns 0 for a missing key, so the
     * UserPrefs.isSecondType fallback applies only when there is no arguments bundle at all.
     */
    private val typeLazy: Int by lazy {
        arguments?.getInt(StringDecoder.decode("")) ?: if (UserPrefs.isSecondType()) {
            1
        } else {
            0
        }
    }

    /**
     * Prefix for every tracking and ad scene name built in this dialog; empty when no arguments
     * were set.
     */
    private val position: String by lazy {
        arguments?.getString(StringDecoder.decode("")) ?: ""
    }

    val redPacketType: Int
        get() = typeLazy

    /**
     * Gets onCancel when close is tapped, and onAdFinished when the interstitial closes or fails
     * to show; it is also handed on to the loading dialog.
     */
    private var closeListener: AdListener? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCommonRedPacketOpenBinding {
        return DialogCommonRedPacketOpenBinding::inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player created in onViewCreated.
        soundPlayer?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        soundPlayer = SoundPlayer(SuperPowerApplication.getInstance())
        soundPlayer?.play(R.raw.red_pkg_go)

        // Back presses cannot cancel the dialog, so it only leaves through the buttons or the end
        // of the countdown.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener {
        }

        StatisticsHelper.trackShow("$position${StringDecoder.decode("")}")
        val heartBeatAnimatorUtils = HeartBeatAnimatorUtils(viewLifecycleOwner.lifecycle)
        heartBeatAnimatorUtils.startAnimation(binding.openButton)
        binding.openButton.setOnClickListener {
            EventReporter.getInstance().report(StringDecoder.decode(""))
            StatisticsHelper.trackClick("$position${StringDecoder.decode("")}")
            showLoadingDialog()
        }

        val config = ConfigRepository.getConfig(ConfigKeys.RedPacket.RED_PKG_RISK)
        // When risk is enabled the close button is made visible after riskDelaySeconds, for
        // example 3 becomes 3000 ms. When risk is disabled this code never shows it.
        if (config.riskEnabled) {
            binding.closeButton.postDelayed(Runnable {
                ViewVisibility.setVisible(binding.closeButton, true)
            }, config.riskDelaySeconds * 1000L)
        }

        // True when the previous show fell on the same calendar day as now.
        val isComeTomorrow =
            TimeUtils.isSameDay(UserPrefs.getLastShowTime(), System.currentTimeMillis())
        // Countdown length: explicit override first, otherwise taken from the config
        val countDownMillis = if (useTimeOverride && timeOverrideSeconds > 0) {
            timeOverrideSeconds * 1000L
        } else {
            if (!isComeTomorrow) {
                config.fallbackSeconds * 1000L
            } else {
                config.remainingSeconds * 1000L
            }
        }

        // The countdown is hidden only when it is disabled in config and either this is a repeat
        // show today or fallbackSeconds is not positive. Otherwise it runs even when
        // countDownEnabled is false. The starting text uses remainingSeconds until the first tick
        // replaces it.
        if (!config.countDownEnabled && (isComeTomorrow || config.fallbackSeconds <= 0L)) {
            binding.countDownText.setVisibility(View.GONE)
        } else {
            binding.countDownText.setText(
                getString(
                    R.string.common_open_dialog_time_down,
                    config.remainingSeconds
                )
            )
            binding.countDownText.setVisibility(View.VISIBLE)
            // The timer ticks every second and keeps only a weak reference to this dialog.
            countDownTimer = RedPacketCountDownTimer(
                countDownMillis, 1000, this
            )
            countDownTimer?.start()
        }

        binding.closeButton.setOnClickListener {
            StatisticsHelper.trackClick("$position${StringDecoder.decode("")}")
            // The timer is cancelled first so that its onFinish cannot open the loading dialog
            // after the user has closed this one.
            countDownTimer?.cancel()
            countDownTimer = null
            loadInterstitialAd()
            dismiss()
            // With no closeListener, the AdDisplayHelper ad is shown instead when shouldShow
            // allows it. This assumes the context is a FragmentActivity.
            if (closeListener == null) {
                context?.let {
                    if (AdDisplayHelper.shouldShow()) {
                        AdDisplayHelper.show(it as FragmentActivity, null)
                    }
                }
            }
            closeListener?.onCancel()
        }

        loadNativeAd()

        startProgressAnimation()

        // Saved after the countdown length is chosen, so a later show on the same day takes the
        // remainingSeconds branch.
        UserPrefs.setLastShowTime(System.currentTimeMillis())
    }

    private fun startProgressAnimation() {
        val total = RedPacketTaskState.getTotalCount()
        val current = RedPacketTaskState.getCurrentCount()
        binding.progressBar.max = 100
        // Percentage of the task done, for example 3 of 5 gives 60.
        val targetProgress = ((current.toFloat() / total.toFloat()) * 100).toInt()
        binding.progressText.text = "$current/$total"
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener { animation ->
                val animValue = (animation.animatedValue as Int / 100.0f) * targetProgress
                binding.progressBar.progress = animValue.toInt()
            }
            duration = 1000L
            interpolator = AccelerateInterpolator()
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animator: android.animation.Animator) {
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Sets the exact target, because the update steps truncate with toInt.
                    binding.progressBar.setProgress(targetProgress)
                }

                override fun onAnimationCancel(animator: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animator: android.animation.Animator) {
                }
            })
            start()
        }
    }

    fun setListener(listener: AdListener) {
        this.closeListener = listener
    }

    /**
     * Same as setListener.
     */
    fun setCloseListener(listener: AdListener) = setListener(listener)

    /**
     * Must be called before onViewCreated, which is the only place these values are read.
     */
    fun setTimeOverride(enabled: Boolean, seconds: Int) {
        this.useTimeOverride = enabled
        this.timeOverrideSeconds = seconds
    }

    /**
     * Called by the open button and by the timer's onFinish. It stops the countdown and dismisses
     * this dialog, then opens the loading dialog with the same type and a scene built on position.
     * The current-time tag keeps each show's tag distinct. Nothing opens once the dialog is
     * detached from its activity.
     */
    private fun showLoadingDialog() {
        countDownTimer?.cancel()
        countDownTimer = null
        dismiss()
        activity?.let {
            val loadingDialog = CommonRedPacketLoadingDialog.newInstance(
                redPacketType,
                RedPacketConfig.of(0), "$position${StringDecoder.decode("")}"
            )
            closeListener?.let {
                loadingDialog.setListener(it)
            }
            loadingDialog.show(
                it.supportFragmentManager, System.currentTimeMillis().toString()
            )
        }
    }

    private fun loadInterstitialAd() {
        // Called before dismiss in the close handler. closeListener.onAdFinished fires when the ad
        // closes or fails to show, but not when it fails to load.
        FLAdLoader.showInterstitial(activity, "$position${StringDecoder.decode("")}", object : AdCallbackAdapter() {
            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdShown() {
                super.onAdShown()
            }

            override fun onAdLoadFailed(loadAdError: AdError?) {
                super.onAdLoadFailed(loadAdError)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                closeListener?.onAdFinished()
            }

            override fun onAdShowFailed(adError: AdError?) {
                super.onAdShowFailed(adError)
                closeListener?.onAdFinished()
            }
        })
    }

    private fun loadNativeAd() {

        val builder = FLAdLoader.Builder(context)
        builder.setWidth(DrawableHelper.getDimensionPixelSize(R.dimen.red_pkg_width))
        builder.setSid(StringDecoder.decode(""))
        builder.setType(3)
        builder.setScene("$position${StringDecoder.decode("")}")
        val loader = builder.build()

        // If an ad is already ready for this id, the container is shown and the ad is displayed
        // right away. Otherwise the ad is loaded, and the container appears only in onAdLoaded,
        // whatever the ready flag is.
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            ViewVisibility.setVisible(binding.adContainer, true)
            loader.setListener(AdLoadListener())
            activity?.let { loader.showNativeAd(it, binding.adContainer,
                NativeAdBinder(CommonNativeAdView(it))
            ) }
        } else {
            loader.setListener(object : AdCallbackAdapter() {

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdLoaded(ready: Boolean) {
                    super.onAdLoaded(ready)
                    ViewVisibility.setVisible(binding.adContainer, true)
                }

                override fun onAdShown() {
                    super.onAdShown()
                }
            })
            activity?.let { loader.loadNativeAd(it, binding.adContainer,
                NativeAdBinder(CommonNativeAdView(it))
            ) }
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Stops the progress animator, which would otherwise keep updating the binding after
        // dismissal by this path.
        progressAnimator?.cancel()
    }

    /**
     * Holding the dialog weakly means a pending timer does not keep it alive; each callback does
     * nothing once the dialog has been collected.
     */
    class RedPacketCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long, dialog: CommonRedPacketOpenDialog
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        private var dialogRef: WeakReference<CommonRedPacketOpenDialog>? = null

        init {
            dialogRef = WeakReference(dialog)
        }

        @SuppressLint("StringFormatInvalid")
        override fun onTick(millisUntilFinished: Long) {
            dialogRef?.get()?.let {
                // Adding 1 rounds the shown seconds up, so 4500 ms left shows 5 and 999 ms shows
                // 1.
                val seconds = (millisUntilFinished / 1000).toInt() + 1
                it.binding.countDownText.text =
                    StringUtils.getString(R.string.common_open_dialog_time_down, seconds)
            }
        }

        override fun onFinish() {
            dialogRef?.get()?.let {
                // Only while the dialog is still visible does the end of the countdown open the
                // loading dialog the way the open button does, and report an event and a click
                // statistic.
                if (it.isVisible) {
                    it.showLoadingDialog()
                    EventReporter.getInstance().report(StringDecoder.decode(""))
                    StatisticsHelper.trackClick("${it.position}${StringDecoder.decode("")}")
                }
            }
        }
    }

    companion object {

        /**
         * Stores the type and position in the arguments, where the lazy typeLazy and position
         * properties read them.
         */
        fun newInstance(
            redPacketType: Int,
            position: String
        ): CommonRedPacketOpenDialog {
            val dialog = CommonRedPacketOpenDialog()
            dialog.arguments = bundleOf(
                Pair(StringDecoder.decode(""), redPacketType),
                Pair(StringDecoder.decode(""), position)
            )
            return dialog
        }

    }
}
