/*
 * Shows a red packet prompt that the back key cannot close, plays a sound, reports show and click
 * statistics, and embeds a native ad. Remote config decides when the close icon appears and
 * whether a countdown runs. The close button, the open button and the countdown's end all cancel
 * the timer and dismiss the dialog. Opening passes the same red packet id to
 * RedPacketLoadingNewDialog, whose reward callback records the time, posts a tomorrow-tips event
 * and plays an arrival sound through this dialog's player. Callers create it through newInstance
 * and may call setNotifyOnClose before showing, so that closing posts a WithdrawExitEvent.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import app.misc.AdListener
import misc.AdListenerAdapter
import app.misc.ConfigRepository
import misc.Configs.ConfigKeys
import app.misc.EventBusHelper
import misc.NativeAdViewBinder
import misc.ResourceHelper
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.TomorrowTipsEvent
import app.misc.UserPrefs
import app.misc.WithdrawExitEvent
import misc.setVisible

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCommonRedPacketExtraBinding
import com.pelvivel.superpower.utils.HeartBeatAnimatorUtils
import com.gold.manage.jpgjth.R

import java.lang.ref.WeakReference

class CommonRedPacketExtraDialog : BaseCommonDialog<DialogCommonRedPacketExtraBinding>() {

    /**
     * Read lazily from the arguments set by newInstance, with an empty id when the arguments or
     * the entry are missing. It also prefixes the statistics keys and the ad release key.
     */
    private val redPacketId by lazy { arguments?.getString(StringDecoder.decode("")) ?: "" }
    /**
     * Changed only through setNotifyOnClose, and decides whether the close button posts
     * WithdrawExitEvent after dismissing.
     */
    private var notifyOnClose = false

    var soundPlayer: SoundPlayer? = null
    /**
     * Kept so the open and close paths can cancel it; it is set to null after cancelling, so a
     * later cancel does nothing.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Keeps the id in the argument bundle rather than in a field, so it is still there when
         * the fragment is recreated.
         */
        fun newInstance(redPacketId: String): CommonRedPacketExtraDialog {
            return CommonRedPacketExtraDialog().apply {
                arguments = bundleOf(
                    StringDecoder.decode("") to redPacketId
                )
            }
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCommonRedPacketExtraBinding {
        return DialogCommonRedPacketExtraBinding::inflate
    }

    /**
     * Releases the player created in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        soundPlayer?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundPlayer = SoundPlayer(SuperPowerApplication.getInstance())
        soundPlayer?.play(R.raw.red_pkg_go)
        // Back presses and outside taps cannot close it, so the only ways out are the delayed
        // close icon, the open button and the countdown.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener {
            HeartBeatAnimatorUtils(viewLifecycleOwner.lifecycle).cancel()
        }
        loadNativeAd()
        UserPrefs.setRedPacketShowing(true)
        StatisticsHelper.reportShow(redPacketId + StringDecoder.decode(""))

        val countDownConfig = ConfigRepository.getConfig(ConfigKeys.RED_PKG_RISK)

        // The close icon appears only after the configured delay; for example, a
        // closeIconDelaySeconds of 3 posts the reveal 3000 ms later.
        binding.ivCancel.postDelayed({
            binding.ivCancel.setVisible(true)
        }, countDownConfig.closeIconDelaySeconds * 1000L)
        // Timer length in milliseconds; for example, 5 seconds gives 5000.
        val times = countDownConfig.countDownSeconds * 1000L

        if (countDownConfig.countDownEnabled) {
            binding.ivCountDown.text = requireContext().resources.getString(
                R.string.common_open_dialog_time_down,
                countDownConfig.countDownSeconds
            )
            binding.ivCountDown.isVisible = true

            // Ticks once a second, and the ticker holds the dialog weakly so a pending timer does
            // not keep it in memory.
            countDownTimer = CountDownTicker(times, 1000L, this)
            countDownTimer?.start()
        } else {
            binding.ivCountDown.isVisible = false
        }

        binding.ivCancel.setOnClickListener {
            StatisticsHelper.reportClick(redPacketId + StringDecoder.decode(""))
            // Cancelling first stops onFinish from opening the loading dialog after the user has
            // closed.
            countDownTimer?.cancel()
            countDownTimer = null
            releaseAd()
            dismiss()
            // Posted after dismissing, and only when the caller opted in.
            if (notifyOnClose) {
                EventBusHelper.getInstance().post(WithdrawExitEvent())
            }
        }

        HeartBeatAnimatorUtils(viewLifecycleOwner.lifecycle)
            .start(binding.ivOpen)
        binding.ivOpen.setOnClickListener {
            StatisticsHelper.reportClick(redPacketId + StringDecoder.decode(""))
            openLoadingDialog()
        }
    }

    /**
     * Updates the countdown label each second, and if time runs out while the dialog is still
     * visible, acts as if open had been tapped.
     */
    class CountDownTicker(
        value: Long,
        millis: Long,
        dialog: CommonRedPacketExtraDialog,
    ) : CountDownTimer(value, millis) {
        private val dialogRef = WeakReference(dialog)

        @SuppressLint("StringFormatInvalid")
        override fun onTick(millisUntilFinished: Long) {
            dialogRef.get()?.also { dialog ->
                val countSecond = (millisUntilFinished / 1000).toInt() + 1
                // The context is null once the fragment is detached, and then the label is left
                // unchanged.
                dialog.context?.also { context ->
                    dialog.binding.ivCountDown.text = context.resources.getString(
                        R.string.common_open_dialog_time_down,
                        countSecond
                    )
                }
            }
        }

        override fun onFinish() {
            dialogRef.get()?.also { dialog ->
                if (dialog.isVisible) {
                    StatisticsHelper.reportClick(dialog.redPacketId + StringDecoder.decode(""))
                    dialog.openLoadingDialog()
                    dialog.dismiss()
                }
            }
        }
    }

    private fun loadNativeAd() {
        val builder = FLAdLoader.Builder(context)
        builder.setWidth(ResourceHelper.getDimension(R.dimen.red_pkg_width))
        builder.setAdSid(StringDecoder.decode(""))
        builder.setAdType(3)
        builder.setAdScene(StringDecoder.decode(""))
        val loader = builder.build()
        // A ready ad is shown at once with the container visible. Otherwise the ad is loaded and
        // then shown, and the container becomes visible when loading reports a result, whether it
        // succeeded or not.
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            binding.adContainer.setVisible(true)
            loader.setListener(RedPacketAdListener())
            // Nothing is shown when the fragment has no activity.
            activity?.also {
                loader.show(
                    it,
                    binding.adContainer,
                    NativeAdViewBinder(CommonNativeAdView(it))
                )
            }
        } else {
            loader.setListener(object : AdListenerAdapter() {
                override fun onAdLoadResult(success: Boolean) {
                    super.onAdLoadResult(success)
                    binding.adContainer.setVisible(true)
                }
            })
            activity?.also {
                loader.loadAndShow(
                    it,
                    binding.adContainer,
                    NativeAdViewBinder(CommonNativeAdView(it))
                )
            }
        }
    }

    private fun openLoadingDialog() {
        // Stops the countdown so its onFinish cannot open a second loading dialog.
        countDownTimer?.cancel()
        countDownTimer = null
        activity?.also {
            val loadingDialog = RedPacketLoadingNewDialog.newInstance(redPacketId)
            loadingDialog.setListener(object : AdListener {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                override fun onAdShow() {
                    super.onAdShow()
                }

                // Only the reward callback does anything here: it stores the time of the last red
                // packet, posts TomorrowTipsEvent and plays the arrival sound.
                override fun onAdRewarded() {
                    super.onAdRewarded()
                    UserPrefs.setLastRedPacketTime(System.currentTimeMillis())
                    EventBusHelper.getInstance().post(TomorrowTipsEvent())
                    soundPlayer?.play(R.raw.red_pak_arrival)
                }

                override fun onDismiss() {
                    super.onDismiss()
                }

                override fun onCancel() {
                    super.onCancel()
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
            // Using the current time as the tag gives each shown loading dialog its own tag.
            loadingDialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
        // Dismisses even when there is no activity and so no loading dialog was shown.
        dismiss()
    }

    fun setNotifyOnClose(notifyOnClose: Boolean) {
        this.notifyOnClose = notifyOnClose
    }

    private fun releaseAd() {
        activity?.also {
            // The release key is the red packet id followed by a decoded suffix.
            FLAdLoader.release(activity, redPacketId + StringDecoder.decode(""), null)
        }
    }
}
