/*
 * Shows the non-cancelable dialog that ends the check-in guide, with a native ad and two buttons
 * that each show an interstitial ad and dismiss. The remind button either schedules reminders or,
 * at most once a day while permissions are missing, requests them. BalanceStore carries state
 * between presses: the last remind time throttles the request, and guide status 7 records a
 * refused request, after which reminders are scheduled. The listener set through setCallback gets
 * onFinished once the interstitial closes or fails to load or render, letting the caller continue.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.misc.AdError
import app.misc.AdListener
import app.misc.BalanceStore
import app.misc.NativeAdViewWrapper
import app.misc.PermissionUtils
import app.misc.ReminderManager
import app.misc.SimpleAdListener
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.dimenToPx
import app.misc.visible

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCheckInEndsBinding
import com.gold.manage.jpgjth.R

import java.util.Calendar

import kotlin.jvm.JvmStatic

class CheckInGuideEndDialog : BaseCommonDialog<DialogCheckInEndsBinding>() {

    /**
     * Receives onFinished after the interstitial; it stays null if setCallback is never called,
     * and the ad then just ends.
     */
    private var callback: AdListener? = null

    companion object {
        init {
            StringDecoder.decode("")
        }

        @JvmStatic
        fun newInstance(): CheckInGuideEndDialog = CheckInGuideEndDialog()
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCheckInEndsBinding =
        DialogCheckInEndsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { }

        // With all permissions, status 7 shows the remind text and any other status shows the
        // acknowledge text; without permissions the remind text is always shown.
        if (PermissionUtils.hasPermissions(SuperPowerApplication.getInstance(), *PermissionUtils.getPermissions())) {
            if (7 == BalanceStore.getInstance().getGuideStatus()) {
                binding.btnRemind.text = getString(R.string.remind_me)
            } else {
                binding.btnRemind.text = getString(R.string.sidebar_permission_i_know)
            }
        } else {
            binding.btnRemind.text = getString(R.string.remind_me)
        }
        loadNativeAd()

        binding.btnClose.setOnClickListener {
            showInterstitialAd(true)
            dismiss()
        }
        binding.btnRemind.setOnClickListener {
            val lastRemindTime = BalanceStore.getInstance().getLastRemindTime()
            val currentTimeMillis = System.currentTimeMillis()
            // Ask for the permissions again at most once a day
            val showGuide = currentTimeMillis - lastRemindTime > DateUtils.DAY_IN_MILLIS
            // Skips the request when permissions are held or one was made under a day ago; for
            // example, a request 23 hours earlier falls here. Reminders are scheduled only when
            // the guide status is 7, which a refused request sets.
            if (PermissionUtils.hasPermissions(SuperPowerApplication.getInstance(), *PermissionUtils.getPermissions()) || !showGuide) {
                if (7 == BalanceStore.getInstance().getGuideStatus()) {
                    scheduleReminders()
                }
                showInterstitialAd(false)
                dismiss()
            } else {
                // Stored before requesting, so the one-day wait counts from this attempt whatever
                // its outcome.
                BalanceStore.getInstance().saveRemindTime()
                // Granting dismisses and shows the ad without scheduling reminders; refusing
                // records status 7 and schedules them before the ad.
                PermissionUtils.requestPermissions(
                        requireActivity(),
                        *PermissionUtils.getPermissions(),
                        onRequestSuccess = {
                            dismiss()
                            showInterstitialAd(false)
                        },
                        onRequestFail = {
                            BalanceStore.getInstance().setGuideStatus(7)
                            scheduleReminders()
                            showInterstitialAd(false)
                            dismiss()
                        })
            }
        }
    }

    /**
     * Adds two reminders, at 9:30 and 20:30 local time, for every date from ReminderManager; an
     * empty list schedules nothing.
     */
    private fun scheduleReminders() {
        val calendarDates = ReminderManager.getInstance().getDates()
        calendarDates.forEach { calendarDate ->
            val morningCalendar = Calendar.getInstance().apply {
                set(calendarDate.year, calendarDate.month, calendarDate.day, 9, 30)
            }
            // Calendar.set keeps the current seconds and milliseconds and reads the month as
            // zero-based, so calendarDate.month must follow that form.
            val morningTime = morningCalendar.timeInMillis
            ReminderManager.getInstance().scheduleReminder(context, getString(R.string.morning_9_30_remind), getString(R.string.remind_tips),
                    morningTime, morningTime, 0)
            val eveningCalendar = Calendar.getInstance().apply {
                set(calendarDate.year, calendarDate.month, calendarDate.day, 20, 30)
            }
            val eveningTime = eveningCalendar.timeInMillis
            ReminderManager.getInstance().scheduleReminder(context, getString(R.string.evening_8_30_remind), getString(R.string.remind_tips),
                    eveningTime, eveningTime, 0)
        }
    }

    fun setCallback(callback: AdListener) {
        this.callback = callback
    }

    /**
     * isClose picks which decoded key is appended to the shared prefix. Show and click are
     * reported to statistics, while close, load failure and render failure each call onFinished.
     */
    private fun showInterstitialAd(isClose: Boolean) {
        val adKey = StringDecoder.decode(if (isClose) "" else "")
        FLAdLoader.showInterstitial(activity, StringDecoder.decode("") + adKey, object : SimpleAdListener() {
            override fun onAdShow() {
                super.onAdShow()
                StatisticsHelper.reportShow(StringDecoder.decode(""))
            }

            override fun onAdClose() {
                super.onAdClose()
                callback?.onFinished()
            }

            override fun onAdLoadFailed(adError: AdError?) {
                super.onAdLoadFailed(adError)
                callback?.onFinished()
            }

            override fun onAdClick() {
                super.onAdClick()
                StatisticsHelper.reportClick(StringDecoder.decode(""))
            }

            override fun onAdRenderFailed(adError: AdError?) {
                super.onAdRenderFailed(adError)
                callback?.onFinished()
            }
        })
    }

    /**
     * Same flow as the red-packet dialog: a ready ad shows at once with a visible container;
     * otherwise it loads, and the container appears on the first visibility callback.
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
            loader.setListener(CheckInGuideEndAdListener())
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
                    // Shown for any visibility change, whatever isVisibility says.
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
