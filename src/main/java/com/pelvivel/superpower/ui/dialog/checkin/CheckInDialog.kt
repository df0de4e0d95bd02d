/*
 * Shows a seven-day check-in dialog as one shared instance, drawing each day's card from the
 * user's stored check-in records and the amounts in SuperPowerApplication.checkInInfo.
 * onViewCreated draws the cards once and may fetch check-in info and draw them again, then loads a
 * native ad into adContainer. updateCheckInViews both styles the cards and rebinds every click
 * handler, so it can run repeatedly, and show() calls it instead of showing again once the view
 * exists. The AdListener given through setListener is passed to CheckInManager.checkIn and gets
 * onFinish when a reward ad closes or fails.
 */
package com.pelvivel.superpower.ui.dialog.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.misc.AdError
import app.misc.AdEventListener
import app.misc.AdListener
import app.misc.BalanceStore
import app.misc.CheckInManager
import app.misc.DrawableHelper
import app.misc.NativeAdViewBinder
import app.misc.SoundPlayer
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.UserPrefs
import app.misc.markChecked
import misc.setVisible
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCheckInBinding
import com.pelvivel.superpower.ui.dialog.common.CheckInRuleDialog
import com.gold.manage.jpgjth.R

class CheckInDialog : BaseCommonDialog<DialogCheckInBinding>() {
    /**
     * Receives onFinish after a reward ad closes or fails to load or show, and is passed to
     * CheckInManager.checkIn; it stays null unless setListener is called before those events.
     */
    private  var listener: AdListener? = null
    var soundPlayer: SoundPlayer? = null
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCheckInBinding =
        CheckInBindingInflater
    /**
     * Set in onViewCreated and never cleared in this class; once it is true, show() only redraws
     * the views.
     */
    var rendered = false
    fun setListener(listener: AdListener) {
        this.listener = listener
    }

    /**
     * The check-in sound is loaded once per dialog instance here and released in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        soundPlayer = SoundPlayer(SuperPowerApplication.getAppContext())
        soundPlayer?.load(R.raw.check_in)
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPlayer?.release()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // Back presses and outside touches cannot close the dialog; only the button handlers
            // dismiss it.
            dialog?.setCancelable(false)
        // Cancel events are ignored
        dialog?.setOnCancelListener { }
        rendered = true
        updateCheckInViews()
        // The first draw uses whatever check-in info is already cached; when none is cached, or
        // today is already checked in, the info is fetched again and the cards are drawn a second
        // time in the callback.
        if (SuperPowerApplication.checkInInfo == null || CheckInManager.isCheckedInToday()) {
            CheckInManager.refreshCheckInInfo { updateCheckInViews() }
        }
        loadNativeAd()
    }

    /**
     * Once the view exists, a repeated show only redraws the cards, so calling getOrCreate().show
     * again does not add the fragment a second time.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (rendered) {
            updateCheckInViews()
        } else {
            super.show(manager, tag)
        }
    }

    fun updateCheckInViews() {
        // days counts the current user's stored check-in records and decides both the highlighted
        // card and how many cards are marked as done.
        val days = BalanceStore.getInstance().getCheckInRecords(UserPrefs.getInstance().userId.toString()).size
        val dayTvs = arrayOf(binding.tvDay1, binding.tvDay2, binding.tvDay3, binding.tvDay4, binding.tvDay5, binding.tvDay6, binding.tvDay7)
        val goldTvs = arrayOf(binding.tvGold1, binding.tvGold2, binding.tvGold3, binding.tvGold4, binding.tvGold5, binding.tvGold6, binding.tvGold7)
        val coinTvs = arrayOf(binding.tvCoin1, binding.tvCoin2, binding.tvCoin3, binding.tvCoin4, binding.tvCoin5, binding.tvCoin6, binding.tvCoin7)
        val checkTvs = arrayOf(binding.tvCheck1, binding.tvCheck2, binding.tvCheck3, binding.tvCheck4, binding.tvCheck5, binding.tvCheck6, binding.tvCheck7)
        val flags = arrayOf(binding.ivFlag1, binding.ivFlag2, binding.ivFlag3, binding.ivFlag4, binding.ivFlag5, binding.ivFlag6, binding.ivFlag7)
        val dayCards = arrayOf(binding.flDay1, binding.flDay2, binding.flDay3, binding.flDay4, binding.flDay5, binding.flDay6, binding.flDay7)

        // When today is done, the last claimed card (index days - 1) is highlighted; otherwise the
        // next card to claim (index days) is. Example: with days = 3 and today checked in, index 2
        // is highlighted and the texts at 2 and 3 are set; if not checked in, index 3 is
        // highlighted and the texts at 3 and 4 are set. The else branch reads index days, so it
        // expects days to be at most 6.
        if (CheckInManager.isCheckedInToday() && days > 0) {
            checkTvs[days - 1].setText(StringDecoder.decode(""))
            if (days < 7) {
                checkTvs[days].setText(StringDecoder.decode(""))
            }
            val lastCardIndex = days - 1
            dayCards[lastCardIndex].setBackground(
                DrawableHelper.getDrawable(
                    when {
                        // Only the seventh card uses the big background.
                        lastCardIndex == 6 -> R.drawable.icon_checkin_today_big_bg
                        else ->
                            R.drawable.icon_checkin_today_small_bg
                    }
                )
            )
            dayTvs[lastCardIndex].setTextColor(SuperPowerApplication.getAppContext().resources.getColor(R.color.color_FFC7BD))
            coinTvs[lastCardIndex].setTextColor(SuperPowerApplication.getAppContext().resources.getColor(R.color.color_FF2600))
            goldTvs[lastCardIndex].setTextColor(SuperPowerApplication.getAppContext().resources.getColor(R.color.color_FF2600))
        } else {
            checkTvs[days].setText(StringDecoder.decode(""))
            if (days < 6) {
                checkTvs[days + 1].setText(StringDecoder.decode(""))
            }
            dayCards[days].setBackground(
                DrawableHelper.getDrawable(
                    when {
                        days == 6 -> R.drawable.icon_checkin_today_big_bg
                        else -> R.drawable.icon_checkin_today_small_bg
                    }
                )
            )
            dayTvs[days].setTextColor(SuperPowerApplication.getAppContext().resources.getColor(R.color.color_FFC7BD))
            coinTvs[days].setTextColor(SuperPowerApplication.getAppContext().resources.getColor(R.color.color_FF2600))
            goldTvs[days].setTextColor(SuperPowerApplication.getAppContext().resources.getColor(R.color.color_FF2600))
        }

        // Without cached check-in info nothing in this loop runs, so flags, amounts and dimming
        // keep their earlier state.
        for (i in 0 until 7) {
            if (SuperPowerApplication.checkInInfo != null) {
                // Claimed days get the flag, the real amount, the checked style and 30% opacity,
                // while later days get the fake amount; each list is bounds-checked, so a shorter
                // list leaves the remaining amount texts unchanged.
                if (i < days) {
                    flags[i].setVisible(true)
                    if (i < SuperPowerApplication.checkInInfo.getAmountDailyReal().size) {
                        goldTvs[i].setText(SuperPowerApplication.checkInInfo.getAmountDailyReal().get(i).toString())
                    }
                    dayTvs[i].markChecked()
                    dayCards[i].setAlpha(0.3f)
                } else {
                    if (i < SuperPowerApplication.checkInInfo.getAmountDailyFake().size) {
                        goldTvs[i].setText(SuperPowerApplication.checkInInfo.getAmountDailyFake().get(i).toString())
                    }
                }
            }
        }
        StatisticsHelper.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), null)

        // Handlers are reassigned on every call and replace the earlier ones, so they follow the
        // current check-in state.
        binding.btnClose.setOnClickListener {
            loadRewardAd(true)
            StatisticsHelper.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), null)
            dismiss()
        }

        binding.btnRule.setOnClickListener {
            val ruleDialog = CheckInRuleDialog.create()
            ruleDialog.show((activity as FragmentActivity).supportFragmentManager, System.currentTimeMillis().toString())
        }

        // If today is checked in, the button only starts a reward ad and closes the dialog;
        // otherwise the animation plays, and both the button and the next day's card dismiss the
        // dialog and start the check-in through CheckInManager.
        if (CheckInManager.isCheckedInToday()) {
            binding.tvCheckIn.setBackgroundResource(R.drawable.icon_checkin_tomorrow)
            binding.animView.cancelAnimation()
            binding.animView.setVisibility(View.GONE)
            binding.tvCheckIn.setOnClickListener {
                loadRewardAd(false)
                dismiss()
            }
        } else {
            binding.animView.playAnimation()
            binding.animView.setVisibility(View.VISIBLE)
            binding.tvCheckIn.setBackgroundResource(R.drawable.check_in_btn)
            val onRewardClick = View.OnClickListener {
                dismiss()

                StatisticsHelper.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), null)

                CheckInManager.checkIn(activity, listener)
            }
            binding.tvCheckIn.setOnClickListener(onRewardClick)
            dayCards[days].setOnClickListener(onRewardClick)
        }
    }

    /**
     * close selects which suffix is added to the placement string, so the two callers are told
     * apart. listener.onFinish runs on a load error, a show error or close, but not when the ad is
     * only shown.
     */
    fun loadRewardAd(close: Boolean) {
        FLAdLoader.showRewardAd(
            activity,
            StringDecoder.decode("") + if (close) StringDecoder.decode("") else StringDecoder.decode(""),
            object : AdEventListener() {
                override fun onAdShow() {
                    super.onAdShow()

                    StatisticsHelper.trackAdShow(StringDecoder.decode(""))
                }

                override fun onAdRequest() {
                    super.onAdRequest()

                    StatisticsHelper.trackAdRequest(StringDecoder.decode(""))
                }

                override fun onAdLoadError(error: AdError?) {
                    super.onAdLoadError(error)
                    listener?.onFinish()
                }

                override fun onAdClose() {
                    super.onAdClose()
                    listener?.onFinish()
                }
                override fun onAdShowError(error: AdError?) {
                    super.onAdShowError(error)
                    listener?.onFinish()
                }
            },
        )
    }

    /**
     * If the SDK already has an ad ready, the container is shown at once and the ad is displayed;
     * otherwise the ad is loaded first and the container appears when onAdLoaded fires, whatever
     * its success flag. Both paths are skipped while no activity is attached.
     */
    fun loadNativeAd() {
        val builder = FLAdLoader.Builder(
            context,
        )
        builder.setWidth(DrawableHelper.getDimension(R.dimen.red_pkg_width))
        builder.setSid(StringDecoder.decode(""))
        builder.setTag(StringDecoder.decode(""))
        val loader = builder.build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            binding.adContainer.setVisible(true)
            loader.setListener(CheckInAdCallback())
            activity?.let { loader.showAd(it, binding.adContainer, NativeAdViewBinder(CommonNativeAdView(it))) }
        } else {
            loader.setListener(object : AdEventListener() {

                override fun onAdShow() {
                    super.onAdShow()

                    StatisticsHelper.trackAdShow(StringDecoder.decode(""))
                }

                override fun onAdRequest() {
                    super.onAdRequest()
                    StatisticsHelper.trackAdRequest(StringDecoder.decode(""))

                }
                override fun onAdLoaded(success: Boolean) {
                    super.onAdLoaded(success)
                    binding.adContainer.setVisible(true)
                }

            })
            activity?.let { loader.loadAndShowAd(it, binding.adContainer, NativeAdViewBinder(CommonNativeAdView(it))) }
        }
    }

    /**
     * Clearing the shared instance lets the next getOrCreate build a new dialog.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        instance = null
    }

    companion object {
        /**
         * Returns the one shared dialog and creates it on first use.
         */
        fun getOrCreate(): CheckInDialog {
            if (instance == null) {
                instance = CheckInDialog()
            }
            return instance!!
        }

        private var instance: CheckInDialog? = null
    }
}
