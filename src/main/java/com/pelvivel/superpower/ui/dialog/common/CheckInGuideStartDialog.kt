/*
 * Shows a check-in guide dialog that back presses and outside taps cannot close. Its button label,
 * day label and message depend on BalanceStore's day counter modulo 7 and on whether the required
 * permissions are held. Tapping the main button may request permissions. Reminders are scheduled
 * when permissions are granted, or when the stored saveDays matches today's weekly slot. Both the
 * close icon and the main button trigger an interstitial ad, and its close or failure calls the
 * registered callback's onFinish. A native ad fills adContainer: it is shown at once if one is
 * ready, or after loading otherwise.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import misc.AdError
import app.misc.AdListener
import app.misc.BalanceStore
import app.misc.DrawableHelper
import app.misc.PermissionUtils
import misc.ReminderManager
import misc.SimpleAdListener
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.ViewVisibility
import misc.AdViewWrapper

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCheckInStartBinding
import com.gold.manage.jpgjth.R

import java.util.Calendar

class CheckInGuideStartDialog : BaseCommonDialog<DialogCheckInStartBinding>() {

    /**
     * Set through setCallback and null until then; when present it receives onFinish after any
     * interstitial closes or fails.
     */
    private var mCallback: AdListener? = null

    companion object {

        init {
            StringDecoder.decode("")
        }

        @JvmStatic
        fun create(): CheckInGuideStartDialog {
            return CheckInGuideStartDialog()
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCheckInStartBinding {
        return DialogCheckInStartBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabling cancel and ignoring cancel events leaves the two click handlers as the only
        // ways to dismiss the dialog.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener {
            //ignore 不可点击取消
        }
        //页面显示埋点
        StatisticsHelper.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), null)

        // Without permissions the button reads remind me. With them, it reads remind me only when
        // saveDays equals day % 7; for example, day 9 and saveDays 2 give 9 % 7 = 2, a match.
        if (!PermissionUtils.hasPermissions(SuperPowerApplication.getInstance(), *PermissionUtils.getPermissions())) {
            mViewBinder.knowText.text = getString(R.string.remind_me)
        } else {
            if (BalanceStore.getInstance().day % 7 == BalanceStore.getInstance().saveDays) {
                mViewBinder.knowText.text = getString(R.string.remind_me)
            } else {
                mViewBinder.knowText.text = getString(R.string.sidebar_permission_i_know)
            }
        }
        loadNativeAd()
        mViewBinder.closeButton.setOnClickListener {
            showInterstitialAd(true)
            dismiss()
        }
        mViewBinder.knowText.setOnClickListener {
            // True once more than a day has passed since the last recorded prompt, which limits
            // the permission request to once per 24 hours.
            val outOfDay = System.currentTimeMillis() - BalanceStore.getInstance().lastRemindTime > DateUtils.DAY_IN_MILLIS
            // The request path needs both missing permissions and an expired throttle. Otherwise
            // the else branch runs, even without permissions, and schedules only when saveDays
            // matches today's slot.
            if (!PermissionUtils.hasPermissions(SuperPowerApplication.getInstance(), *PermissionUtils.getPermissions()) && outOfDay) {
                // The time is stored before requesting, so the throttle also applies when the user
                // denies.
                BalanceStore.getInstance().updateLastRemindTime()
                //没有权限点击后上传埋点
                StatisticsHelper.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""), null)
                // On grant, today's slot is saved as saveDays before reminders are scheduled, so
                // later opens on the same day % 7 show remind me and reschedule. On denial, the
                // dialog is dismissed and only the ad is shown.
                PermissionUtils.requestPermissions(requireActivity(), *PermissionUtils.getPermissions(), onDenied = {
                    dismiss()
                    showInterstitialAd(false)
                }, onGranted = {
                    BalanceStore.getInstance().saveDays = BalanceStore.getInstance().day % 7
                    scheduleReminders()
                    showInterstitialAd(false)
                    dismiss()
                })
            } else {
                // Repeats the scheduling for a slot that was already saved on grant, whether or
                // not permissions are still held.
                if (BalanceStore.getInstance().saveDays == BalanceStore.getInstance().day % 7) {
                    scheduleReminders()
                }
                showInterstitialAd(false)
                dismiss()
            }
        }
        mViewBinder.apply {
            // Values 1 to 5 map to the second through sixth day labels; 0 and 6 fall to else,
            // which uses the same second-day label as 1.
            when (BalanceStore.getInstance().day % 7) {
                1 -> {
                    startDayText.text = getString(R.string.second_day)
                    check1Text.text = StringDecoder.decode("")
                }

                2 -> {
                    startDayText.text = getString(R.string.third_day)
                    check1Text.text = StringDecoder.decode("")
                }

                3 -> {
                    startDayText.text = getString(R.string.fourth_day)
                    check1Text.text = StringDecoder.decode("")
                }

                4 -> {
                    startDayText.text = getString(R.string.fifth_day)
                    check1Text.text = StringDecoder.decode("")
                }

                5 -> {
                    startDayText.text = getString(R.string.sixth_day)
                    check1Text.text = StringDecoder.decode("")
                }

                else -> {
                    startDayText.text = getString(R.string.second_day)
                    check1Text.text = StringDecoder.decode("")
                }
            }
        }
    }

    /**
     * Schedules two reminders, at 9:30 and at 20:30 local time, for every date ReminderManager
     * holds; the same time is passed for both time arguments.
     */
    private fun scheduleReminders() {
        for (data in ReminderManager.getInstance().dates) {
            // getInstance starts from the current moment and set fills only year through minute,
            // so seconds and milliseconds keep their values from now.
            val remindAt930 = Calendar.getInstance()
            remindAt930.set(data.year, data.month, data.day, 9, 30)
            var remindTime = remindAt930.timeInMillis
            //fire at 9:30
            ReminderManager.getInstance().scheduleReminder(
                context,
                getString(R.string.morning_9_30_remind),
                getString(R.string.remind_tips),
                remindTime,
                remindTime,
                0
            )
            // A fresh Calendar is built for the evening slot, and remindTime is reassigned for the
            // second call.
            val remindAt20_30 = Calendar.getInstance()
            remindAt20_30.set(data.year, data.month, data.day, 20, 30)
            remindTime = remindAt20_30.timeInMillis
            //fire at 20:30
            ReminderManager.getInstance().scheduleReminder(
                context,
                getString(R.string.evening_8_30_remind),
                getString(R.string.remind_tips),
                remindTime,
                remindTime,
                0
            )
        }
    }

    fun setCallback(callback: AdListener) {
        mCallback = callback
    }

    /**
     * isClose selects one of two position suffixes appended to a shared prefix, so close-icon taps
     * and button taps go to separate placements. Close, load failure and show failure each call
     * mCallback's onFinish, so the host hears back whether or not an ad appears.
     */
    private fun showInterstitialAd(isClose: Boolean) {
        //广告加载
        val positionId = if (isClose) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        FLAdLoader.showInterstitialAd(activity, StringDecoder.decode("") + positionId, object : SimpleAdListener() {
            override fun onAdShowed() {
                super.onAdShowed()
                StatisticsHelper.reportShow(StringDecoder.decode(""))
            }

            override fun onAdClicked() {
                super.onAdClicked()
                StatisticsHelper.reportClick(StringDecoder.decode(""))
            }

            override fun onAdClosed() {
                super.onAdClosed()
                mCallback?.onFinish()
            }

            override fun onAdLoadFailed(error: AdError?) {
                super.onAdLoadFailed(error)
                mCallback?.onFinish()
            }

            override fun onAdShowFailed(error: AdError?) {
                super.onAdShowFailed(error)
                mCallback?.onFinish()
            }
        })
    }

    /**
     * Builds a loader sized to the check_in_dp_309 dimension that requests 3 ads. The factory's
     * readiness check decides between showing a cached ad now and loading one first.
     */
    private fun loadNativeAd() {
        //广告加载
        val builder = FLAdLoader.Builder(context)
        builder.setWidth(DrawableHelper.getDimensionPixelSize(R.dimen.check_in_dp_309))
        builder.setPositionId(StringDecoder.decode(""))
        builder.setAdCount(3)
        builder.setSid(StringDecoder.decode(""))
        val loader = builder.build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            // A ready ad exists, so the container is revealed before showAd draws into it.
            ViewVisibility.setVisible(
                mViewBinder.adContainer,
                true
            )
            loader.setAdListener(NativeAdListener())
            // Nothing is shown if the fragment is no longer attached to an activity.
            activity?.let {
                loader.showAd(it, mViewBinder.adContainer, AdViewWrapper(CommonNativeAdView(it)))
            }
        } else {
            loader.setAdListener(object : SimpleAdListener() {
                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdLoaded(isPrepareAd: Boolean) {
                    super.onAdLoaded(isPrepareAd)
                    // On this load path, the container becomes visible only once an ad has
                    // actually loaded.
                    ViewVisibility.setVisible(
                        mViewBinder.adContainer,
                        true
                    )
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            })
            activity?.let {
                loader.loadAndShowAd(it, mViewBinder.adContainer, AdViewWrapper(CommonNativeAdView(it)))
            }
        }
    }

    /**
     * Both overrides only call the base methods, so this listener adds no behaviour beyond
     * SimpleAdListener.
     */
    private class NativeAdListener : SimpleAdListener() {

        override fun onAdShowed() {
            super.onAdShowed()
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }
    }
}
