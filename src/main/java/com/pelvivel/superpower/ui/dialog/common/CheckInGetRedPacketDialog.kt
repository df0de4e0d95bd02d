/*
 * Shows a non-cancelable dialog announcing a red-packet amount. It plays an arrival sound, reports
 * statistics and shows a native ad, and three seconds later it opens a check-in guide dialog and
 * dismisses itself. newInstance stores the amount in the fragment arguments, and the lazy amount
 * reads it back from there. The listener given to setCallback is forwarded to whichever guide
 * dialog opens, so it must be set before the delayed task fires. onDestroy cancels that task and
 * releases the sound player.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import app.misc.AdListener
import app.misc.BalanceStore
import app.misc.EventBusHelper
import app.misc.MainHandler
import app.misc.NativeAdViewWrapper
import app.misc.RefreshNumberEvent
import app.misc.SimpleAdListener
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.UserPrefs
import app.misc.dimenToPx
import app.misc.formatAmount
import app.misc.visible

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogRedPacketArrivalBinding
import com.gold.manage.jpgjth.R

import kotlin.jvm.JvmStatic

class CheckInGetRedPacketDialog : BaseCommonDialog<DialogRedPacketArrivalBinding>() {

    private var callback: AdListener? = null
    /**
     * Read once from the arguments; a dialog built without newInstance shows 0.
     */
    private val amount: Long by lazy {
        arguments?.getLong(StringDecoder.decode("")) ?: 0L
    }
    private var soundPlayer: SoundPlayer? = null
    /**
     * Kept so onDestroy can remove the delayed hand-off if the dialog is destroyed before three
     * seconds pass.
     */
    private var guideTask: Runnable? = null

    companion object {
        init {
            StringDecoder.decode("")
        }

        @JvmStatic
        fun newInstance(amount: Long): CheckInGetRedPacketDialog = CheckInGetRedPacketDialog().apply {
            arguments = bundleOf(StringDecoder.decode("") to amount)
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRedPacketArrivalBinding =
        DialogRedPacketArrivalBinding::inflate

    override fun onDestroy() {
        super.onDestroy()
        guideTask?.let { MainHandler.getInstance().removeCallbacks(it) }
        soundPlayer?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundPlayer = SoundPlayer(SuperPowerApplication.getInstance())
        soundPlayer?.play(R.raw.red_pak_arrival)
        // Back presses and outside touches don't close the dialog; it only leaves through the
        // dismiss in the delayed task.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { }
        // The second value appends the current check-in day count to a decoded label.
        StatisticsHelper.report(StringDecoder.decode(""), null, StringDecoder.decode("") + BalanceStore.getInstance().getCheckInDays())
        StatisticsHelper.report(StringDecoder.decode(""), StringDecoder.decode(""), null)

        guideTask = MainHandler.getInstance().postDelayed(3000L) {
            // Exactly seven check-in days opens the end guide; any other count, such as 6 or 8,
            // opens the start guide. Both branches throw if the dialog has no activity at that
            // moment.
            if (BalanceStore.getInstance().getCheckInDays() == 7) {
                CheckInGuideEndDialog.newInstance().apply {
                    this@CheckInGetRedPacketDialog.callback?.let { setCallback(it) }
                }.show(
                    activity?.supportFragmentManager ?: throw NullPointerException(StringDecoder.decode("")),
                    System.currentTimeMillis().toString()
                )
            } else {
                CheckInGuideStartDialog.create().apply {
                    this@CheckInGetRedPacketDialog.callback?.let { setCallback(it) }
                }.show(activity?.supportFragmentManager ?: throw NullPointerException(StringDecoder.decode("")), System.currentTimeMillis().toString())
            }
            // Broadcasts the stored balance so screens that show it refresh before this dialog
            // closes.
            EventBusHelper.getInstance().post(RefreshNumberEvent(UserPrefs.getBalance()))
            dismiss()
        }
        loadNativeAd()
        binding.tvRedPacketArrival.text = amount.formatAmount(10000L)
    }

    fun setCallback(callback: AdListener) {
        this.callback = callback
    }

    /**
     * A ready cached ad is shown at once with its container visible. Otherwise the ad is loaded
     * and shown, and the container stays hidden until the first visibility callback. Nothing is
     * shown when the activity is gone.
     */
    private fun loadNativeAd() {
        val loader = FLAdLoader.Builder(context)
            .setWidth(R.dimen.check_in_dp_309.dimenToPx())
            .setSid(StringDecoder.decode(""))
            .setStyle(3)
            .setScene(StringDecoder.decode(""))
            .build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            binding.adContainer.visible = true
            loader.setListener(CheckInGetRedPacketAdListener())
            activity?.let {
                loader.show(
                    it, binding.adContainer,
                    NativeAdViewWrapper(CommonNativeAdView(it))
                )
            }
        } else {
            loader.setListener(object : SimpleAdListener() {
                override fun onAdShow() {
                    super.onAdShow()
                }

                override fun onAdVisibilityChanged(isVisibility: Boolean) {
                    super.onAdVisibilityChanged(isVisibility)
                    // Turns the container on for any visibility change, whatever isVisibility
                    // says.
                    binding.adContainer.visible = true
                }

                override fun onAdClick() {
                    super.onAdClick()
                }
            })
            activity?.let {
                loader.loadAndShow(
                    it, binding.adContainer,
                    NativeAdViewWrapper(CommonNativeAdView(it))
                )
            }
        }
    }
}
