/*
 * Shows a red-envelope dialog that puts a native ad in a container, pulses the open button and
 * slides a car image in from the left on every resume. onViewCreated starts the ad load and the
 * heartbeat animation, wires both images to close the dialog, and schedules the cancel image to
 * appear. It then reads the red-packet risk config to decide whether a countdown runs. The nested
 * timer holds the dialog weakly, rewrites the countdown label each second and, when it finishes,
 * reports an event with the dialog's scene and page source before closing it.
 */
package com.pelvivel.superpower.ui.dialog.train

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation

import misc.AdCallback
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.DrawableHelper
import misc.NativeAdViewWrapper
import misc.PageSource
import app.misc.ScreenUtils
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import misc.setVisible
import misc.show

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogTrainRedEnvelopesBinding
import com.pelvivel.superpower.utils.HeartBeatAnimatorUtils
import com.gold.manage.jpgjth.R

import java.lang.ref.WeakReference

internal class RedEnvelopesTrainDialog :
    BaseCommonDialog<DialogTrainRedEnvelopesBinding>() {
    /**
     * Assigned in onViewCreated before start is called; it is built with the dialog's lifecycle.
     */
    private lateinit var heartBeatUtils: HeartBeatAnimatorUtils
    private var pageSource = PageSource.HOME_BANNER
    private var sceneId: String = StringDecoder.decode("")
    /**
     * Stays null unless the config enables the countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogTrainRedEnvelopesBinding =
        DialogTrainRedEnvelopesBinding::inflate

    override fun onResume() {
        super.onResume()
        startArrowAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initExtra, so the ad uses whatever sceneId holds at this moment.
        loadAd()
        heartBeatUtils = HeartBeatAnimatorUtils(lifecycle)
        heartBeatUtils.start(binding.ivOpen)
        initExtra()
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.ivOpen.setOnClickListener {
            dismissIfAttached()
        }
        // 红包拉起风险 策略组
        val redPkgConfig = ConfigRepository.getConfig(ConfigKeys.Key.RED_PKG_RISK)
        // The cancel image is made visible after the configured delay; for example,
        // closeDelaySeconds of 3 gives 3000 ms.
        binding.ivCancel.postDelayed({
            binding.ivCancel.setVisible(true)
        }, redPkgConfig.closeDelaySeconds * 1000L)
        // For example, countDownSeconds of 5 gives 5000 ms, ticking every 1000 ms.
        val timeMillis = redPkgConfig.countDownSeconds * 1000L
        //开启倒计时
        if (redPkgConfig.countDownEnabled) {
            binding.ivCountDown.text = requireContext().resources.getString(
                R.string.common_open_dialog_time_down,
                redPkgConfig.countDownSeconds
            )
            binding.ivCountDown.visibility = View.VISIBLE
            countDownTimer = DialogCountDownTimer(timeMillis, 1000L, this)
            countDownTimer?.start()
        } else {
            binding.ivCountDown.visibility = View.GONE
        }
    }

    fun dismissIfAttached() {
        if (activity != null) {
            dismiss()
        }
    }

    class DialogCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        dialog: RedEnvelopesTrainDialog,
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * A weak reference lets the dialog be collected while the timer is still pending, so each
         * callback checks get() for null first.
         */
        private val dialogRef: WeakReference<RedEnvelopesTrainDialog> = WeakReference(dialog)

        @SuppressLint("StringFormatInvalid")
        override fun onTick(millisUntilFinished: Long) {
            dialogRef.get()?.let {dialog ->
                val seconds : Int = (millisUntilFinished / 1000).toInt() + 1
                // Context is null once the dialog is detached, and then the label is not touched.
                dialog.context?.let {
                    val text = it.resources.getString(R.string.common_open_dialog_time_down, seconds)
                    dialog.binding.ivCountDown.text = text
                }

            }
        }

        override fun onFinish() {
            dialogRef.get()?.let {
                // Only a dialog that is still showing is reported and closed when time runs out.
                if (it.isVisible) {
                    StatisticsHelper.reportEvent(
                        it.sceneId, it.pageSource.pageFrom, StringDecoder.decode("")
                    )
                    it.dismissIfAttached()
                    it.dismiss()
                }
            }
        }

    }

    /**
     * If the ad is already cached, the container is shown at once and the ad is displayed;
     * otherwise it is loaded and the container appears in the load callback. Both paths need a
     * non-null activity, or nothing is shown.
     */
    fun loadAd() {
        val builder = FLAdLoader.Builder(context)
        builder.setWidth(DrawableHelper.getDimension(R.dimen.red_pkg_width))
        builder.setAdSid(StringDecoder.decode(""))
        builder.setAdType(3)
        builder.setSceneId(sceneId + StringDecoder.decode(""))
        val loader: FLAdLoader = builder.build()
        val adReady = FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))
        if (adReady) {
            binding.adContainer.setVisible(true)
            val adLoadListener = AdLoadListener()
            loader.setAdListener(adLoadListener)
            activity?.run {
                val adView = NativeAdViewWrapper(CommonNativeAdView(this))
                loader.show(this, binding.adContainer, adView)
            }
        } else {
            val nativeAdListener = object : AdCallback() {
                override fun onAdClick() {
                    super.onAdClick()
                }

                override fun onAdLoaded(success: Boolean) {
                    super.onAdLoaded(success)
                    // This is the only point on the load path that reveals the container.
                    binding.adContainer.setVisible(true)
                }

                override fun onAdClose() {
                    super.onAdClose()
                }
            }
            loader.setAdListener(nativeAdListener)
            activity?.run {
                val adView = NativeAdViewWrapper(CommonNativeAdView(this))
                loader.load(this, binding.adContainer, adView)
            }
        }
    }

    /**
     * Called from every onResume, so the slide replays each time the dialog returns to the
     * foreground.
     */
    fun startArrowAnimation() {
        binding.ivCar.show()
        val arrowParentLandWidth: Float = ScreenUtils.getScreenWidth() * 0.375F
        // On a 1080 px screen the strip is 405 px, so startX = -((1080 - 405) / 2 + 405) = -742.5
        // px. The image slides from there back to its layout position over one second.
        val startX: Float = -((ScreenUtils.getScreenWidth() - arrowParentLandWidth) / 2 + arrowParentLandWidth)
        val animation = TranslateAnimation(startX, 0f, 0f, 0f)
        animation.duration = 1000L
        binding.ivCar.startAnimation(animation)
    }

    /**
     * Listener attached on the ready-ad path; its overrides only delegate to AdCallback.
     */
    private class AdLoadListener : AdCallback() {
        override fun onAdClick() {
            super.onAdClick()
        }

        override fun onAdClose() {
            super.onAdClose()
        }
    }

    fun initExtra() {
    }
}
