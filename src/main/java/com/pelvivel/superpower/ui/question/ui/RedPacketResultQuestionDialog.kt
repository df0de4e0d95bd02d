/*
 * Shows a red packet reward result with the amount passed in through its arguments, and lets the
 * user collect it, answer a question or skip to a loading dialog. Collecting plays a fly
 * animation. When it ends, the dialog either shows a popup, asks for notification permission or
 * plays a reward video, and the video's outcome leads to checkAndDismiss. Every path ends in
 * dismiss(), so onDismiss forwards to the AdListener set through setCallback. The answered flag is
 * handed on to AnswerQuestionDialog and decides whether the withdraw dialog is offered.
 */
package com.pelvivel.superpower.ui.question.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ad.FLAdLoader
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogRedPacketResultQuestionBinding
import com.pelvivel.superpower.ui.dialog.OpenNotificationDialog
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.gold.manage.jpgjth.R
import misc.AdCallback
import app.misc.AdHelper
import misc.AdInfo
import app.misc.AdListener
import app.misc.BalanceSource
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.EventBusHelper
import app.misc.EventTracker
import misc.LottieLifecycle
import misc.NotificationHelper
import misc.PopupManager
import app.misc.RedPacketConfig
import app.misc.RefreshNumberEvent
import app.misc.ScreenUtils
import app.misc.SoundPlayer
import misc.StatusBarUtils
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.UserPrefs
import app.misc.ViewVisibility

class RedPacketResultQuestionDialog : BaseCommonDialog<DialogRedPacketResultQuestionBinding>() {

    private val typeLazy = lazy { arguments?.getString(StringDecoder.decode("")) ?: "" }

    /**
     * Reads the amount lazily from the fragment arguments, falling back to 0f when there are no
     * arguments.
     */
    private val amountLazy = lazy {
        (arguments?.getFloat(
            StringDecoder.decode(
                ""
            )
        ) ?: 0f)
    }

    //是否答题成功
    private var answered = false

    //音效播放
    private var soundPlayer: SoundPlayer? = null

    companion object {

        private val ARGUMENT_AMOUNT = StringDecoder.decode("")
        private val ARGUMENT_TYPE = StringDecoder.decode("")

        /**
         * Packs amount and type into the arguments bundle, so both survive the fragment being
         * recreated, unlike values set by fields.
         */
        fun newInstance(amount: Float, type: String): RedPacketResultQuestionDialog {
            val dialog = RedPacketResultQuestionDialog()

            val bundle: Bundle = bundleOf(
                ARGUMENT_AMOUNT to amount,
                ARGUMENT_TYPE to type
            )

            dialog.arguments = bundle
            return dialog
        }

    }

    private var callback: AdListener? = null

    fun setCallback(callback: AdListener) {
        this.callback = callback
    }

    fun setAnswered(answered: Boolean) {
        this.answered = answered
    }


    /**
     * 更新页面展示的金额
     */
    private fun updateAmount() {
        binding.let {
            try {
                val nowAmount: Float = it.tvRedPacketNum.text.toString().toFloatOrNull() ?: 0F
                // Rebuilds the balance from before this packet: the shown amount is scaled by
                // 10000 to balance units and subtracted from BalanceSource.now(). For example, a
                // shown "0.5" with a balance of 120000 formats 115000 as the first value and
                // 120000 as the second, and updateCash animates between them. Any exception leaves
                // the cash text as it was.
                val newAmountStr = StringUtils.formatAmount((BalanceSource.now() - nowAmount * 10000).toLong(), 10000L)
                val oldAmountStr = StringUtils.formatAmount(BalanceSource.now(), 10000L)
                it.tvRedPacketsCash.updateCash(newAmountStr, oldAmountStr)
            } catch (e: Exception) {
            }
        }
    }

    private fun loadRewardAd() {
        // All three ad outcomes (closed, failed, finished) go to checkAndDismiss, so the dialog
        // closes however the video ends.
        FLAdLoader.showRewardVideo(activity, StringDecoder.decode(""), object : AdCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                checkAndDismiss()
            }

            override fun onAdFailed(t: AdInfo?) {
                super.onAdFailed(t)
                checkAndDismiss()
            }

            override fun onAdFinished(t: AdInfo?) {
                super.onAdFinished(t)
                checkAndDismiss()
            }
        })
    }

    private fun showCardAd() {
        // The card is 80% of the screen width and keeps a 284:57 shape. For example, a width of
        // 1080 gives 864 by 173.
        val width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
        val height = (ScreenUtils.getScreenWidth() * 0.8f * 57 / 284).toInt()
        AdHelper.loadCardAd(activity, StringDecoder.decode(""), StringDecoder.decode(""), binding.adContainer, width, height)
    }

    private val type: String
        get() = typeLazy.value

    private val amount: Float
        get() = amountLazy.value

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRedPacketResultQuestionBinding =
        DialogRedPacketResultQuestionBinding::inflate


    override fun onDestroy() {
        super.onDestroy()
        soundPlayer?.release()
    }

    /**
     * Runs on every dismiss path, including the hand-offs to other dialogs, so the listener hears
     * about each close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and outside taps can't close the dialog. It closes only through its own
        // buttons or the fly-end flow.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener {
            // 移除取消操作
        }
        EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        soundPlayer = SoundPlayer(SuperPowerApplication.getInstance())
        // The arrival sound plays for every type except the one decoded here.
        if (StringDecoder.decode("") != type) {
            soundPlayer?.play(R.raw.red_pak_arrival)
        }
        UserPrefs.setSessionTime(0)
        // setupViews must run before bindClicks, because the fly-end listener it installs is what
        // the cancel click's startFly eventually triggers.
        setupViews()
        bindClicks()
        showCardAd()
    }

    private fun bindClicks() {
        binding.let {
            // Collect flow: hides the cancel button and the tip animation, updates the balance
            // text, reveals the top balance bar and flies the packet toward it. The rest happens
            // in the fly-end listener.
            it.ivCancel.setOnClickListener { _ ->
                EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                ViewVisibility.hide(it.ivCancel)
                it.commonClickTip.cancelAnimation()
                ViewVisibility.hide(it.commonClickTip)
                soundPlayer?.play(R.raw.coin_get)

                updateAmount()

                ViewVisibility.show(it.topRedPkgLayout)

                it.redPacketFly.setTargetView(it.ivRedPackets)
                it.redPacketFly.startFly()
            }


            it.btnNowBattal.setOnClickListener { _ ->
                EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                activity?.let {
                    // Passes on the same amount, listener and answered flag, so the question
                    // dialog can report to the same listener. This dialog then closes itself.
                    AnswerQuestionDialog.newInstance(amount).apply {
                        this@RedPacketResultQuestionDialog.callback?.let { c -> setListener(c) }
                        setAnswered(this@RedPacketResultQuestionDialog.answered)
                    }.show(it.supportFragmentManager, System.currentTimeMillis().toString())


                    dismiss()
                }
            }

            it.tvJumpBattal.setOnClickListener { _ ->
                EventTracker.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                activity?.let {
                    CommonRedPacketLoadingDialog.newInstance(
                        RedPacketConfig.getLoadingTitle(),
                        RedPacketConfig.getLoadingTip(0),
                        type + StringDecoder.decode(""),
                        amount
                    ).show(it.supportFragmentManager, System.currentTimeMillis().toString())
                    dismiss()
                }
            }
        }
    }

    private fun setupViews() {
        binding.let {
            //处理topMargin
            try {
                val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireActivity())
                val layoutParams = it.topRedPkgLayout.layoutParams as ConstraintLayout.LayoutParams
                // Puts the top balance bar below the status bar, with a 13dp gap. If the layout
                // params are not ConstraintLayout params, the margin is left unchanged.
                layoutParams.topMargin =
                    statusBarHeight + SuperPowerApplication.getInstance().resources.getDimension(R.dimen.dp_13).toInt()
                it.topRedPkgLayout.layoutParams = layoutParams
            } catch (e: Exception) {
            }

            // The cancel button appears only after the configured delay. For example, delaySeconds
            // of 3 shows it after 3000 ms.
            it.ivCancel.postDelayed({
                ViewVisibility.show(it.ivCancel)
            }, ConfigRepository.getConfig(ConfigKeys.Key.RED_PKG_RISK).delaySeconds * 1000L)


            it.tvRedPacketNum.setNumberText(amount.toString())

            val scale: Float = 1.1f;

            LottieLifecycle.bind(it.commonClickTip, viewLifecycleOwner)
            //按钮随点击提示动画缩放
            it.commonClickTip.addAnimatorUpdateListener { animation ->
                var fraction = animation.animatedFraction
                // Folds the animation fraction into a triangle wave, so the button grows over the
                // first half and shrinks back over the second half. For example, fractions 0.25
                // and 0.75 both give a scale of 1.05, and 0.5 gives the peak of 1.1.
                if (fraction > 0.5f) {
                    fraction = 1 - fraction
                }
                val newScaleValue: Float = 1f + (scale - 1f) * fraction * 2;
                it.btnNowBattal.scaleX = newScaleValue
                it.btnNowBattal.scaleY = newScaleValue
            }

            it.redPacketFly.setOnFlyEndListener {
                // Both buttons are disabled so neither can open another dialog while the follow-up
                // below runs.
                it.btnNowBattal.isEnabled = false
                it.tvJumpBattal.isEnabled = false
                EventBusHelper.getDefault().post(RefreshNumberEvent(UserPrefs.getNumber()))
                // Only one follow-up happens, in this order of priority: a pending popup, then the
                // notification prompt, then the reward video. In the first two branches the dialog
                // closes at once. In the third it stays open until the video's callback calls
                // checkAndDismiss.
                if (PopupManager.canShow()) {
                    PopupManager.show(activity, StringDecoder.decode(""))
                    dismiss()
                } else if (!NotificationHelper.isEnabled()) {
                    //通知权限未打开则打开
                    SuperPowerApplication.currentActivityRef?.get()?.let {
                        (it as? FragmentActivity)?.let {
                            OpenNotificationDialog.create()
                                .show(it.supportFragmentManager, System.currentTimeMillis().toString())
                        }
                    }
                    dismiss()
                } else {
                    loadRewardAd()
                }

            }
        }
    }


    /**
     * 特定类型回调监听，其余类型未答题时弹出提现弹窗，最后关闭弹窗
     */
    private fun checkAndDismiss() {
        var hideAd = true
        when(type) {
            // The four types listed here count as callback types. They skip the withdraw dialog
            // and report onComplete to the listener instead. Every other type is treated as a
            // non-callback type.
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                hideAd = true
            }
            else -> {
                hideAd = false
            }
        }

        // The withdraw dialog is offered only to non-callback types that were not answered, and it
        // is shown on whatever activity is current at that moment.
        if (!answered && !hideAd) {
            SuperPowerApplication.currentActivityRef?.get()?.let {
                (it as? FragmentActivity)?.let {
                    AdBoxWithdrawDialog.getInstance().show(it.supportFragmentManager, System.currentTimeMillis().toString())
                }
            }
        }
        if (hideAd) {
            this.callback?.onComplete()
        }
        dismiss()
    }
}
