/*
 * Shows a red-packet dialog after a question is answered, with a close path and a claim path that
 * each end by dismissing the dialog and passing control back through the caller's onClaimed or
 * onDismissed callbacks. On view creation it logs an event, turns off cancelling, fills the ad
 * container, wires both buttons, starts the background rotation and plays a sound. Each path
 * writes the claim state through PreferenceHelper and preloads an ad before trying to show one.
 */
package com.pelvivel.superpower.ui.question.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogQuestionAnswerRedPacketBinding
import com.gold.manage.jpgjth.R
import app.misc.AdManager
import app.misc.EventTracker
import app.misc.PreferenceHelper
import app.misc.SoundPlayer
import app.misc.StringDecoder
import util.showAdInContainer
import util.showAdOnClose

class QuestionAnswerRedPacketDialog : BaseCommonDialog<DialogQuestionAnswerRedPacketBinding>() {
    
    /**
     * Set through setOnClaimedListener; when null, no path here runs anything on claim.
     */
    private var onClaimed: (() -> Unit)? = null
    private var onDismissed: (() -> Unit)? = null
    
    /**
     * Created in playSound and released in onDestroyView, so it lasts as long as the dialog's
     * view.
     */
    private var player: SoundPlayer? = null
    
    companion object {
        fun newInstance(): QuestionAnswerRedPacketDialog {
            return QuestionAnswerRedPacketDialog()
        }
    }
    
    override fun bindingInflater(): (inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean) -> DialogQuestionAnswerRedPacketBinding {
        return DialogQuestionAnswerRedPacketBinding::inflate
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        setupDialog()
        showAdInContainer(activity, StringDecoder.decode(""), StringDecoder.decode(""), requireBinding().adContainer)
        bindListeners()
        AdManager.startRotation(requireBinding().rotationBg, viewLifecycleOwner)
        playSound()
    }
    
    // 基础定制
    fun setupDialog() {
        // Back-press cancelling is off, so the two buttons are the way out that this code offers.
        dialog?.setCancelable(false) // 禁止返回键关闭
        dialog?.setOnCancelListener {
            onCancelled(it)
        }
    }
    
    // 关闭弹窗
    fun dismissWithAd() {
        StringDecoder.decode("")
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""))
        // The close path stores false, and onClaimClick stores true for the same flag.
        PreferenceHelper.setRewardClaimed(false)
        AdManager.preload()
        // The caller's callbacks go to showAdOnClose, so they run from that ad flow and not
        // directly here.
        showAdOnClose(activity, StringDecoder.decode(""), StringDecoder.decode(""), {
            onClaimed?.invoke()
        }, onDismissed)
        // Dismissal does not wait for the ad, so the callbacks passed above may run after the
        // dialog has closed.
        dismiss()
    }
    
    /**
     * 播放音乐
     */
    fun playSound() {
        player = SoundPlayer(SuperPowerApplication.getInstance())
        player?.play(R.raw.red_pkg_go)
    }
    
    fun setOnClaimedListener(listener: (() -> Unit)?) {
        onClaimed = listener
    }
    
    fun setOnDismissedListener(listener: (() -> Unit)?) {
        onDismissed = listener
    }
    
    /**
     *        BindListener
     */
    fun bindListeners() {
        requireBinding().apply {
            // btnOpen leads to the close path with its ad on close, and btnCancel leads to the
            // claim path.
            btnOpen.setOnClickListener { v ->
                onCloseClick(v)
            }
            btnCancel.setOnClickListener { v ->
                onClaimClick(this, v)
            }
        }
    }
    
    // 点击关闭
    private fun onCloseClick(view: View) {
        dismissWithAd()
    }
    
    
    // 点击领取
    private fun onClaimClick(binding: DialogQuestionAnswerRedPacketBinding, view: View) {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), action = StringDecoder.decode(""))
        PreferenceHelper.setRewardClaimed(true)
        AdManager.preload()
        // onClaimed is passed into tryShow; on a false result the else branch calls it directly
        // instead.
        val showResult = AdManager.tryShow(activity, onClaimed)
        // The dialog closes before the result is checked, so a direct onClaimed call happens after
        // dismissal.
        dismiss()
        if (showResult) {
            StringDecoder.decode("")
        } else {
            onClaimed?.invoke()
        }
    }
    
    // 监听取消
    private fun onCancelled(dialog: DialogInterface) {
        // 空实现
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The ?. skips release when playSound never created a player.
        player?.release()
    }
}
