/*
 * A reward dialog that cannot be dismissed by back press or outside tap. On creation it logs an
 * event, loads a banner ad and attaches a native ad, shows an HTML tip built from QuestionConfig,
 * and plays a sound. The host registers confirm and cancel callbacks; the cash button and the
 * close button each lead to one of them and then dismiss the dialog.
 */
package com.pelvivel.superpower.ui.question.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogQuestionStaticRedPacketBinding
import com.gold.manage.jpgjth.R

import app.misc.AdHelper
import app.misc.AdManager
import app.misc.EventTracker
import misc.QuestionConfig
import app.misc.SoundPlayer
import app.misc.StringDecoder
import app.misc.StringUtils

class QuestionStaticRedPacketDialog : BaseCommonDialog<DialogQuestionStaticRedPacketBinding>() {

    /**
     * Read when the action runs, not when it is wired up. So it can be set before or after the
     * dialog is shown; if it is null, nothing runs.
     */
    private var confirmCallback: (() -> Unit)? = null
    /**
     * Used only on the close path, where it is passed as it stands to AdHelper.showCancelDialog.
     */
    private var cancelCallback: (() -> Unit)? = null
    /**
     * Created in playRedPacketSound and released in onDestroyView, so each view owns one player.
     */
    private var soundPlayer: SoundPlayer? = null

    @Suppress("FunctionName")
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogQuestionStaticRedPacketBinding {
        return DialogQuestionStaticRedPacketBinding::inflate
    }

    fun setupClickListeners() {
        with(binding()) {
            ivClose.setOnClickListener { finishWithCallback() }
            tv1008TwoCash.setOnClickListener {
                EventTracker.trackEvent(
                    eventName = StringDecoder.decode(""),
                    operationType = StringDecoder.decode(""),
                    tag = StringDecoder.decode("")
                )
                val canShow = AdManager.canShow(activity, confirmCallback)
                if (canShow) {
                    StringDecoder.decode("")
                } else {
                    // AdHelper.show runs confirmCallback on both its confirm and cancel outcomes,
                    // so the host proceeds whether or not the ad completes. With no activity, the
                    // callback runs at once.
                    activity?.let { act ->
                        AdHelper.show(
                            act = act,
                            confirmCallback = { confirmCallback?.invoke() },
                            cancelCallback = { confirmCallback?.invoke() }
                        )
                    } ?: run {
                        confirmCallback?.invoke()
                    }
                }
                // The dialog dismisses right after handing off to the ad or callback, not after
                // the ad ends, so callbacks must not rely on this dialog still being shown.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stays null if playRedPacketSound never ran.
        soundPlayer?.release()
    }

    fun configureDialog() {
        // Back press and outside taps do nothing, so the close and cash buttons are the only
        // exits.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { /* no-op */ }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.trackEvent(
            eventName = StringDecoder.decode(""),
            operationType = StringDecoder.decode(""),
            remark = StringDecoder.decode("")
        )

        configureDialog()
        AdHelper.loadAd(
            act = activity,
            placeId = StringDecoder.decode(""),
            scene = StringDecoder.decode(""),
            container = binding().bannerContainer
        )
        setupClickListeners()
        // The native ad is bound to viewLifecycleOwner, so it follows the view's lifetime rather
        // than the fragment's.
        AdManager.attach(binding().flNativeContainer, viewLifecycleOwner)
        val tips = StringUtils.format(R.string.txt_tips_game_question_static_top, QuestionConfig.staticTopValue())
        // Legacy HTML mode lets markup in the format string style the inserted value.
        binding().tvTips.text =
            HtmlCompat.fromHtml(tips, HtmlCompat.FROM_HTML_MODE_LEGACY)
        playRedPacketSound()
    }

    fun finishWithCallback() {
        StringDecoder.decode("")
        EventTracker.trackEvent(
            eventName = StringDecoder.decode(""),
            operationType = StringDecoder.decode(""),
            tag = StringDecoder.decode("")
        )
        // A confirm in the cancel dialog runs confirmCallback; its cancel action is
        // cancelCallback.
        AdHelper.showCancelDialog(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            { confirmCallback?.invoke() },
            cancelCallback
        )
        dismiss()
    }

    fun playRedPacketSound() {
        // Uses the application context, so the player holds no reference to the activity.
        soundPlayer = SoundPlayer(SuperPowerApplication.instance())
        soundPlayer?.play(R.raw.red_pkg_go)
    }

    fun setOnConfirm(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    fun setOnCancel(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    companion object {
        /**
         * The callbacks live in fields, not in arguments, so a system-recreated instance has none
         * until setOnConfirm and setOnCancel are called again.
         */
        fun newInstance(): QuestionStaticRedPacketDialog {
            return QuestionStaticRedPacketDialog()
        }
    }
}
