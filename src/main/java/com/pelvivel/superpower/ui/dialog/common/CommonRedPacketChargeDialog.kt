/*
 * Shows a red-packet dialog that cannot be cancelled by back or outside touch, and leads the user
 * to a loading dialog or a reward video. The user can reach the loading dialog by tapping the open
 * button or by letting the countdown run out. The close button appears only after a configured
 * delay; tapping it starts a reward video and then dismisses. A native ad is shown or loaded below
 * the content. The countdown length, whether it runs, and the close-button delay come from the
 * red-packet risk config. Sound, timer, animator and listener are fields released or cancelled as
 * the dialog leaves the screen.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import app.misc.AdError
import app.misc.AdListener
import app.misc.AdLoadListener
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.DrawableHelper
import app.misc.NativeAdViewHolder
import app.misc.RedPacketConfig
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.UserPrefs
import app.misc.ViewVisibility

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCommonRedPacketChargeBinding
import com.pelvivel.superpower.utils.HeartBeatAnimatorUtils
import com.gold.manage.jpgjth.R

import java.lang.ref.WeakReference

class CommonRedPacketChargeDialog : BaseCommonDialog<DialogCommonRedPacketChargeBinding>() {

    /**
     * The charging-state fallback applies only when no arguments Bundle exists; with arguments
     * present, getInt returns 0 for a missing key.
     */
    private val typeValue: Int by lazy { arguments?.getInt(StringDecoder.decode(""))?: if(UserPrefs.isCharging()) 1 else 0 }
    val type: Int get() = typeValue

    private val sourceValue: String by lazy { arguments?.getString(StringDecoder.decode("")) ?: "" }
    val source: String get() = sourceValue

    private val tagValue: String by lazy { arguments?.getString(StringDecoder.decode("")) ?: "" }

    private var delayEnabled = false
    private var delaySeconds = 0

    /**
     * These values are read only in onViewCreated, so this must be called before the view is
     * created. Otherwise they have no effect.
     */
    fun setDelay(enabled: Boolean, seconds: Int) {
        delayEnabled = enabled
        delaySeconds = seconds
    }

    companion object {
        /**
         * Packs type, source and tag into the arguments so they survive fragment re-creation; the
         * lazy getters above read them back.
         */
        fun newInstance(type: Int, source: String, tag: String): CommonRedPacketChargeDialog {
            val fragment = CommonRedPacketChargeDialog()
            fragment.arguments = bundleOf(
                StringDecoder.decode("") to type,
                StringDecoder.decode("") to source,
                StringDecoder.decode("") to tag
            )
            return fragment
        }
    }

    /**
     * Set to null wherever it is cancelled, so a second cancel or dismissal path finds nothing to
     * stop.
     */
    private var countDownTimer: CountDownTimer? = null

    private var heartAnimator: ObjectAnimator? = null

    private var soundPlayer: SoundPlayer? = null

    private var soundEnabled = true

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCommonRedPacketChargeBinding = DialogCommonRedPacketChargeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        soundPlayer = SoundPlayer(SuperPowerApplication.getAppContext())
        if (soundEnabled) {
            soundPlayer?.play(R.raw.red_pkg_go)
        }

        // The empty cancel listener plus setCancelable(false) leaves only the open button, the
        // close button or the countdown as ways out.
        dialog?.setCancelable(false)
        // Cancelling the dialog does nothing
        dialog?.setOnCancelListener { }
        StatisticsHelper.trackShow(source + StringDecoder.decode(""))

        HeartBeatAnimatorUtils(viewLifecycleOwner.lifecycle).start(binding.ivOpen)
        binding.ivOpen.setOnClickListener {
            StatisticsHelper.trackEvent(source + StringDecoder.decode(""))
            showLoadingDialog()
        }

        // One config object drives both the delayed close button and the countdown below.
        val redPkgRiskConfig = ConfigRepository.getConfig(ConfigKeys.Key.RED_PKG_RISK)
        if (redPkgRiskConfig.closeDelayEnabled) {
            // With closeDelaySeconds = 3 the close button becomes visible 3000 ms after the view
            // is created.
            binding.ivCancel.postDelayed({
                ViewVisibility.setVisible(binding.ivCancel, true)
            }, redPkgRiskConfig.closeDelaySeconds * 1000L)
        }

        val defaultCountDown = redPkgRiskConfig.countDownSeconds.toLong()
        // A positive delay from setDelay wins: delayEnabled = true and delaySeconds = 5 give 5000
        // ms; otherwise the config's countDownSeconds is used.
        val totalSeconds = if (delayEnabled && delaySeconds > 0) delaySeconds.toLong() else defaultCountDown
        val millisInFuture = totalSeconds * 1000

        if (redPkgRiskConfig.countDownEnabled) {
            binding.ivCountDown.setText(
                getString(R.string.common_open_dialog_time_down, redPkgRiskConfig.countDownSeconds)
            )
            binding.ivCountDown.setVisibility(View.VISIBLE)
            // Each tick is 1000 ms. The timer holds the dialog only weakly, so a finished or
            // leaked timer does not keep the fragment alive.
            countDownTimer = DialogCountDownTimer(millisInFuture, 1000L, this)
            countDownTimer?.start()
        } else {
            binding.ivCountDown.setVisibility(View.GONE)
        }

        // Stops the countdown first so onFinish cannot also open the loading dialog. It then
        // starts the reward video before dismissing, while activity is still attached.
        binding.ivCancel.setOnClickListener {
            StatisticsHelper.trackEvent(source + StringDecoder.decode(""))
            countDownTimer?.cancel()
            countDownTimer = null
            loadRewardAd()
            dismiss()
            listener?.onCancel()
        }

        // The keyframes swing the content to 3, -3, 2, -2, 1, -1 and back to 0, a shrinking shake
        // repeated every 1500 ms.
        heartAnimator = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode(""),
            0f, 3f, -3f, 2f, -2f, 1f, -1f, 0f
        )

        heartAnimator?.apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }

        loadNativeAd()
    }

    /**
     * Nested timer that updates the countdown label each tick and, on finish, takes the same path
     * as tapping the open button.
     */
    class DialogCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        dialog: CommonRedPacketChargeDialog
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        private val dialogRef = WeakReference(dialog)

        @SuppressLint("StringFormatInvalid")
        override fun onTick(millisUntilFinished: Long) {
            val dialog = dialogRef.get() ?: return
            // Adds one so the label never shows 0 while time remains. For example, 4300 ms left
            // gives 4 + 1 = 5.
            val seconds = (millisUntilFinished / 1000).toInt() + 1
            dialog.binding.ivCountDown.setText(
                StringUtils.getString(R.string.common_open_dialog_time_down, seconds)
            )
        }

        override fun onFinish() {
            val dialog = dialogRef.get() ?: return

            // Skips the automatic open when the dialog is no longer shown, for example after the
            // close button dismissed it.
            if (dialog.isVisible){
                StatisticsHelper.trackEvent(dialog.source + StringDecoder.decode(""))
                dialog.showLoadingDialog()
            }
        }
    }

    /**
     * Plays a reward video in the activity. The listener's onAdFinished fires when the video fails
     * to load, fails to play, or is closed, so the caller hears back in every one of those cases.
     */
    private fun loadRewardAd() {
        FLAdLoader.showRewardVideo(
            activity, source + StringDecoder.decode(""),
            object : AdLoadListener() {
                override fun onStartRequest() {
                    super.onStartRequest()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdFailed(adError: AdError?) {
                    super.onAdFailed(adError)
                    listener?.onAdFinished()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    listener?.onAdFinished()
                }

                override fun onAdPlayFailed(adError: AdError?) {
                    super.onAdPlayFailed(adError)
                    listener?.onAdFinished()
                }

            }
        )
    }

    /**
     * If the ad is already cached it is shown at once with the container visible. Otherwise it is
     * loaded, and the container stays hidden until onAdLoaded reveals it.
     */
    private fun loadNativeAd() {
        val builder = FLAdLoader.Builder(context)
        builder.setWidth(DrawableHelper.getDimension(R.dimen.red_pkg_width))
        builder.setPosId(StringDecoder.decode(""))
        builder.setAdType(3)
        builder.setScene(source + StringDecoder.decode(""))
        val ad = builder.build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            ViewVisibility.setVisible(binding.adContainer, true)
            ad.setAdListener(
                object : AdLoadListener() {
                    override fun onStartRequest() {
                        super.onStartRequest()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                    }
                })
            activity?.let { act ->
                ad.showAd(act, binding.adContainer, NativeAdViewHolder(CommonNativeAdView(act)))
            }
        } else {
            ad.setAdListener(
                object : AdLoadListener() {
                    override fun onStartRequest() {
                        super.onStartRequest()
                    }

                    override fun onAdError(id: Boolean) {
                        super.onAdError(id)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        ViewVisibility.setVisible(binding.adContainer, true)
                    }
                })
            activity?.let { act ->
                ad.loadAd(act, binding.adContainer, NativeAdViewHolder(CommonNativeAdView(act)))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        soundPlayer?.release()
    }

    /**
     * Cancels the countdown and dismisses before building the next dialog, so this method runs at
     * most once per countdown even if a tap and onFinish race.
     */
    private fun showLoadingDialog() {
        countDownTimer?.cancel()
        countDownTimer = null
        dismiss()
        // Without an attached activity there is no fragment manager, so the loading dialog is
        // simply not shown.
        val act = activity ?: return

        val rewardConfig = RedPacketConfig.getReward(0)
        val loadingDialog =
            CommonRedPacketLoadingDialog.newInstance(type, rewardConfig, source)
        listener?.let { loadingDialog.setListener(it) }
        // A timestamp tag keeps each shown loading dialog's tag distinct in the fragment manager.
        loadingDialog.show(act.supportFragmentManager, System.currentTimeMillis().toString())
    }

    override fun onPause() {
        super.onPause()
        // Pausing the infinite shake while the dialog is not visible avoids running it in the
        // background; onResume resumes from the same point.
        if (heartAnimator?.isPaused != true) heartAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
        if (heartAnimator?.isPaused == true) heartAnimator?.resume()
    }

    /**
     * Passed on to the loading dialog and called on cancel and after the reward video; it stays
     * null unless setListener is called.
     */
    private var listener: AdListener? = null

    fun setListener(listener: AdListener) {
        this.listener = listener
    }
}
