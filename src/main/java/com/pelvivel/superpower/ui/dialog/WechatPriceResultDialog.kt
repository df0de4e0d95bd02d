/*
 * Shows a reward dialog for a float amount and walks the user through collecting it. On open it
 * plays a sound, logs the page, writes the amount into tvAmount and loads a native ad into
 * adContainer, and it shows the collect button two seconds later. Tapping collect runs
 * playCollectAnimation, which refreshes tvBalance before and after the fly animation, scales the
 * content back in, posts a balance refresh, then posts CollectEvent, starts a reward ad and
 * dismisses. The close button only posts DismissEvent and logs. tvAmount is the shared state:
 * setAmountText writes it and refreshAmount parses it back.
 */
package com.pelvivel.superpower.ui.dialog

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.os.bundleOf
import app.misc.AdError
import app.misc.AdLoadCallback
import app.misc.AnimationListenerAdapter
import app.misc.BalanceSource
import app.misc.CollectEvent
import app.misc.DismissEvent
import app.misc.DrawableHelper
import app.misc.EventBusHelper
import app.misc.NativeAdBinder
import app.misc.NumberParser
import app.misc.ProgressTracker
import app.misc.RefreshNumberEvent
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
import com.pelvivel.superpower.databinding.DialogWechatPriceResultBinding
import com.gold.manage.jpgjth.R
import java.lang.ref.WeakReference

/**
 * 微信红包弹窗
 */
class WechatPriceResultDialog : BaseCommonDialog<DialogWechatPriceResultBinding>() {
    private var animator: ValueAnimator? = null
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogWechatPriceResultBinding =
        DialogWechatPriceResultBinding::inflate

    private var soundPlayer: SoundPlayer? = null
    /**
     * Bundle.getFloat returns 0f when the key is missing, so the 6.66f fallback applies only when
     * arguments is null, as with a dialog built without newInstance.
     */
    private val amount by lazy { arguments?.getFloat(StringDecoder.decode("")) ?: 6.66f }

    override fun onDestroy() {
        super.onDestroy()
        // Both are nullable because onViewCreated may never have run; cancelling and releasing
        // here stops playback once the fragment is destroyed.
        animator?.cancel()
        soundPlayer?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created once per view and reused by playCollectAnimation for the coin sound.
        soundPlayer = SoundPlayer(SuperPowerApplication.getInstance())
        soundPlayer?.play(R.raw.new_user_666)

        ProgressTracker.onShow()
        StatisticsHelper.trackPage(StringDecoder.decode(""))
        // With cancel disabled, back press and outside taps do nothing, so the dialog only leaves
        // through the close button or the collect flow.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { onCancelled(it) }

        // This must run before any refreshAmount call, because refreshAmount reads this text back
        // as the collected amount.
        setAmountText(amount)
        loadNativeAd()

        binding.ivHint.run {
            ViewVisibility.setVisible(this, false)
        }
        binding.tvTitle.text = StringDecoder.decode("")
        binding.tvDesc.text = StringDecoder.decode("")

        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        binding.ivCollect.setOnClickListener { onCollectClicked(it) }

        // 延迟 2s 显示领取按钮
        view.postDelayed({
            binding.ivCollect.run {
                ViewVisibility.setVisible(this, true)
            }
        }, 2000)
    }

    private fun onCancelled(dialog: DialogInterface?) {

    }

    /**
     * This method does not call dismiss itself; it only posts DismissEvent and logs.
     */
    private fun onCloseClicked(view: View?) {
        EventBusHelper.get().post(DismissEvent())
        StatisticsHelper.trackEvent(StringDecoder.decode(""))
    }

    private fun onCollectClicked(view: View?) {
        // The mark and the log happen at tap time; CollectEvent and the reward ad wait until the
        // animation finishes.
        ProgressTracker.markCollect()
        StatisticsHelper.trackEvent(StringDecoder.decode(""))
        playCollectAnimation {
            EventBusHelper.get().post(CollectEvent())
            showRewardAd()
        }
    }


    /**
     * refreshAmount(false) first shows the balance minus this amount. The arrive listener animates
     * the label up to the full balance. The content stays hidden during the fly and scales back in
     * when the fly finishes. Only after that scale animation ends does it post the stored balance,
     * run onFinished and dismiss.
     */
    private fun playCollectAnimation(onFinished: () -> Unit) {
        refreshAmount(false)
        soundPlayer?.play(R.raw.coin_get)
        // This listener is registered before startFly, so the arrival callback cannot be missed.
        binding.redPacketFlyView.setOnArriveListener {
            refreshAmount(true)
        }
        binding.clContent.run { ViewVisibility.hide(this) }
        binding.redPacketFlyView.setTargetView(binding.ivTarget)
        binding.redPacketFlyView.startFly()
        binding.redPacketFlyView.setOnFinishListener {
            binding.clContent.run {
                ViewVisibility.animate(this, R.anim.view_scale)
                    .setAnimationListener(object : AnimationListenerAdapter() {
                        override fun onAnimationEnd(animation: Animation?) {
                            super.onAnimationEnd(animation)
                            // Posted before onFinished, so subscribers get the new balance before
                            // CollectEvent.
                            EventBusHelper.get().post(RefreshNumberEvent(UserPrefs.balance()))
                            onFinished()
                            dismiss()
                        }
                    })
            }
        }
    }


    /**
     * 显示广告
     */
    private fun showRewardAd() {
        // No reward ad is requested once the fragment has no activity.
        activity?.let {
            FLAdLoader.loadAndShow(
                it,
                StringDecoder.decode(""),
                object : AdLoadCallback() {
                    override fun onAdShow() {
                        super.onAdShow()
                    }

                    // Closing the ad sends the same DismissEvent the close button sends, after
                    // dismissing this dialog.
                    override fun onAdClose() {
                        super.onAdClose()
                        dismiss()
                        EventBusHelper.get().post(DismissEvent())
                    }

                    override fun onAdLoadFailed(error: AdError) {
                        super.onAdLoadFailed(error)

                    }

                    override fun onAdClick() {
                        super.onAdClick()
                    }

                    override fun onAdShowFailed(error: AdError) {
                        super.onAdShowFailed(error)
                    }
                }
            )

        }
    }


    /**
     * If the ad factory already reports an ad ready, it shows the ad at once in adContainer.
     * Otherwise it starts a load with AdLoadListener, whose onAdReady calls this method again so
     * the ready branch is taken.
     */
    fun loadNativeAd() {
        val posId = StringDecoder.decode("")
        val builder = FLAdLoader.Builder(activity)
        builder.setWidth(DrawableHelper.dimenPixels(R.dimen.red_pkg_width))
        builder.setTag(StringDecoder.decode(""))
        builder.setPosId(posId)
        val loader = builder.build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            binding.adContainer.run {
                ViewVisibility.setVisible(this, true)
            }
            loader.setAdListener(AdLoadListener(this))
            activity?.let {
                loader.showNativeAd(it, binding.adContainer, NativeAdBinder(CommonNativeAdView(it)))
            }
        } else {
            loader.setAdListener(AdLoadListener(this))
            activity?.let {
                loader.load(it)
            }
        }
    }

    /**
     * refreshAmount parses this output with NumberParser, so the format must stay parseable.
     */
    private fun setAmountText(value: Float) {
        binding.tvAmount.setText(
            String.format(
                StringDecoder.decode(""),
                value
            )
        )
    }

    /**
     * The balance is held in units of 1/10000 of the shown amount. For example, with a balance of
     * 100000 and tvAmount "6.66", actual is 100000 − 66600 = 33400, formatted as 33400 divided by
     * 10000. With isAfter set, the label animates from that value to 100000 divided by 10000. If
     * parsing fails it returns null, before becomes 0 and the whole balance is shown. toLong
     * truncates any float error. Any exception leaves tvBalance unchanged.
     */
    fun refreshAmount(isAfter: Boolean) {
        try {
            val before = (NumberParser.parseFloat(binding.tvAmount.text.toString()) ?: 0f)
            val actual = BalanceSource.now() - before * 10000
            val text = StringUtils.formatDivided(actual.toLong(), 10000L)
            if (isAfter) {
                val afterText = StringUtils.formatDivided(BalanceSource.now(), 10000L)
                binding.tvBalance.animateText(text, afterText)
            } else {
                binding.tvBalance.setText(text)
            }

        } catch (e: Exception) {

        }
    }

    companion object {
        /**
         * factory method for creating a [WechatPriceResultDialog] instances
         */
        @JvmStatic
        fun newInstance(amount: Float): WechatPriceResultDialog {
            // Fragment arguments survive recreation, unlike a constructor parameter, so the amount
            // is kept.
            return WechatPriceResultDialog().apply {
                arguments = bundleOf(StringDecoder.decode("") to amount)
            }
        }
    }

    /**
     * The weak reference keeps a pending ad load from holding a dismissed dialog in memory.
     */
    class AdLoadListener(dialog: WechatPriceResultDialog) : AdLoadCallback() {
        var dialogRef = WeakReference<WechatPriceResultDialog>(dialog)
        override fun onAdReady(isPreloading: Boolean) {
            super.onAdReady(isPreloading)
            dialogRef.get()?.let { dialog ->
                dialog.dialog?.let {
                    // Ads that become ready after the dialog has closed are ignored; otherwise
                    // loadNativeAd runs again and now finds the ad ready.
                    if (it.isShowing) {
                        dialog.binding.adContainer.run {
                            ViewVisibility.setVisible(this, true)
                        }
                        dialog.loadNativeAd()
                    }
                }
            }
        }
    }
}
