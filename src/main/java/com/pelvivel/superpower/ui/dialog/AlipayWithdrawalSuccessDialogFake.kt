package com.pelvivel.superpower.ui.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.os.bundleOf
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogAlipayWithdrawalSuccessFakeBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.gold.manage.jpgjth.R
import misc.AdCallback
import app.misc.BalanceStore
import app.misc.DrawableHelper
import app.misc.EventTracker
import misc.NativeAdViewWrapper
import misc.NotificationScheduler
import app.misc.PermissionUtils
import app.misc.RedPacketConfig
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.ViewVisibility
import java.util.Calendar

/**
 * 提现成功弹窗 - 展示提现成功信息
 */
class AlipayWithdrawalSuccessDialogFake :
    BaseCommonDialog<DialogAlipayWithdrawalSuccessFakeBinding>() {
    companion object {
        // 与 message 相同时，点击按钮展示红包加载弹窗
        @JvmField
        val emptyValue: String = StringDecoder.a("")

        /**
         * 创建弹窗实例
         * @param amount 提现金额
         * @param message 提现消息
         * @param withdrawComplete 提现是否全部完成
         */
        fun newInstance(
            amount: Float,
            message: String,
            withdrawComplete: Boolean
        ) = AlipayWithdrawalSuccessDialogFake().apply {
            arguments = bundleOf(
                StringDecoder.a("") to amount,
                StringDecoder.a("") to message,
                StringDecoder.a("") to withdrawComplete
            )
        }
    }

    // 支付宝成功音效
    var rawPlayer: SoundPlayer? = null

    /**
     * 提现金额参数
     */
    val amount by lazy { arguments?.getFloat(StringDecoder.a("")) ?: 0f }

    /**
     * 提现消息参数
     */
    val message by lazy { arguments?.getString(StringDecoder.a("")) ?: "" }

    /**
     * 提现是否全部完成
     */
    val withdrawComplete by lazy { arguments?.getBoolean(StringDecoder.a("")) ?: false }

    val animator by lazy {
        ValueAnimator.ofInt(0, (amount * 100).toInt()).apply {
            duration = 500
            interpolator = AccelerateInterpolator()
        }
    }

    // region 重写部分
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogAlipayWithdrawalSuccessFakeBinding =
        DialogAlipayWithdrawalSuccessFakeBinding::inflate

    override fun onDestroyView() {
        animator.cancel()
        rawPlayer?.release()
        super.onDestroyView()
    }
    // endregion

    // region 初始化
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            setCancelable(false)
            setOnCancelListener { }
        }
        rawPlayer = SoundPlayer(SuperPowerApplication.getInstance()).also {
            it.play(R.raw.alipay_success)
        }
        initViews()
        initClickListeners()
        // 加载原生广告
        loadNativeAd()

        EventTracker.track(StringDecoder.a("") + amount, StringDecoder.a(""))
    }

    /**
     * 初始化视图，展示提现金额和文本
     */
    fun initViews() {
        if (withdrawComplete) {
            binding.tvWithdraw.setText(R.string.keep_making_money)
            binding.tvWithdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableHelper.getDimension(R.dimen.sp_18))
        } else {
            binding.tvWithdraw.setText(R.string.withdrawal_tomorrow_continue)
            binding.tvWithdraw.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawableHelper.getDimension(R.dimen.sp_15))
        }
        animator.addUpdateListener { updateAmountText(it) }
        animator.start()
    }

    /**
     * 加载原生广告
     */
    fun loadNativeAd() {
        val builder = FLAdLoader.Builder(context)
        builder.setWidth(DrawableHelper.getDimensionPixelSize(R.dimen.red_pkg_width))
        builder.setSid(StringDecoder.a(""))
        builder.setAdCount(1)
        builder.setTag(StringDecoder.a("") + message)
        val nativeAd = builder.build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.a(""))) {
            ViewVisibility.setVisible(binding.cvAdContainer, true)
            nativeAd.setAdListener(NativeAdCallback())
            binding.cvAdContainer.let {
                activity?.let { ctx ->
                    nativeAd.show(
                        ctx,
                        it,
                        NativeAdViewWrapper(CommonNativeAdView(ctx))
                    )
                }
            }
        } else {
            nativeAd.setAdListener(object : AdCallback() {
                override fun onAdLoaded(immediate: Boolean) {
                    super.onAdLoaded(immediate)
                    ViewVisibility.setVisible(binding.cvAdContainer, true)
                }
            })
            binding.cvAdContainer.let {
                activity?.let { ctx ->
                    nativeAd.loadAndShow(
                        ctx,
                        it,
                        NativeAdViewWrapper(CommonNativeAdView(ctx))
                    )
                }
            }
        }
    }

    /**
     * 初始化点击事件监听器
     */
    fun initClickListeners() {
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvWithdraw.setOnClickListener { onWithdrawClick(it) }
    }

    /**
     * 处理关闭按钮点击
     */
    private fun onCloseClick(view: View) {
        if (emptyValue != message) {
            loadAd(true)
        }
        EventTracker.track(StringDecoder.a(""), StringDecoder.a(""))
        dismiss()
    }

    /**
     * 处理提现按钮点击
     */
    private fun onWithdrawClick(view: View) {
        if (emptyValue == message) {
            activity?.let {
                CommonRedPacketLoadingDialog.newInstance(
                    RedPacketConfig.getAmount(),
                    0L,
                    StringDecoder.a("")
                ).show(it.supportFragmentManager, System.currentTimeMillis().toString())
            }
            dismiss()
        } else if (withdrawComplete) {
            // 全部提现完毕
            loadAd(true)
            dismiss()
        } else {
            val lastWithdrawTime = BalanceStore.getInstance().getLastWithdrawTime()
            val outOfDay = System.currentTimeMillis() - lastWithdrawTime > DateUtils.DAY_IN_MILLIS

            if (!PermissionUtils.hasPermissions(
                    SuperPowerApplication.getInstance(),
                    *PermissionUtils.getPermissions()
                )
                && outOfDay
            ) {
                BalanceStore.getInstance().updateLastWithdrawTime()
                StatisticsHelper.onEvent(StringDecoder.a(""), StringDecoder.a(""), null)
                activity?.let { safeActivity ->
                    PermissionUtils.requestPermissions(
                        safeActivity,
                        *PermissionUtils.getPermissions(),
                        onDenied = {
                            dismiss()
                            loadAd(false)
                        },
                        onGranted = {
                            BalanceStore.getInstance().setReminderState(7)
                            scheduleRemindNotifications()
                            loadAd(false)
                            dismiss()
                        }
                    )
                }
            } else {
                StatisticsHelper.onEvent(StringDecoder.a(""), StringDecoder.a(""), null)
                if (BalanceStore.getInstance().getReminderState() == 7) {
                    scheduleRemindNotifications()
                }
                loadAd(false)
                dismiss()
            }
        }
        EventTracker.track(StringDecoder.a(""), StringDecoder.a(""))
    }

    /**
     * 加载插屏广告
     * @param withdraw 决定使用的广告位
     */
    fun loadAd(withdraw: Boolean) {
        val adUnit = StringDecoder.a(if (withdraw) "" else "")
        FLAdLoader.loadAndShowInterstitial(
            activity,
            StringDecoder.a("") + adUnit,
            FirstAdCallback()
        )
    }

    fun scheduleRemindNotifications() {
        if (!PermissionUtils.hasPermissions(
                SuperPowerApplication.getInstance(),
                *PermissionUtils.getPermissions()
            )
        ) return

        NotificationScheduler.getInstance().getRemindDates()
            .forEach { date ->
                Calendar.getInstance().apply {
                    set(date.first, date.second, date.third, 9, 30)
                }.timeInMillis.let { timeInMillis ->
                    NotificationScheduler.getInstance().addReminder(
                        context,
                        StringUtils.getString(R.string.morning_9_30_remind),
                        StringUtils.getString(R.string.remind_tips),
                        timeInMillis,
                        timeInMillis,
                        0
                    )
                }

                Calendar.getInstance().apply {
                    set(date.first, date.second, date.third, 20, 30)
                }.timeInMillis.let { timeInMillis ->
                    NotificationScheduler.getInstance().addReminder(
                        context,
                        StringUtils.getString(R.string.evening_8_30_remind),
                        StringUtils.getString(R.string.remind_tips),
                        timeInMillis,
                        timeInMillis,
                        0
                    )
                }
            }
    }

    /**
     * 提现的广告
     */
    private class FirstAdCallback :
        AdCallback() {}

    /**
     * 提现的原生广告
     */
    private class NativeAdCallback :
        AdCallback() {}

    /**
     * 更新金额文本
     * @param animation 动画
     */
    private fun updateAmountText(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        binding.tvAmount.setText(StringUtils.formatAmount(value.toLong(), 100L))

    }
    // endregion

}
