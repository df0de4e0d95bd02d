/*
 * Shows a non-cancellable dialog with the user's level, drawing the level number with a vertical
 * gradient and starting the animation view as soon as the view is created. Opening it records a
 * show event and clears the level-tip flag in UserPrefs. The close button records a click, starts
 * an ad load through FLAdLoader whose callback only reports clicks and shows, then dismisses. The
 * reward button opens a CommonRedPacketLoadingDialog built from RedPacketConfig entry 0 and passes
 * it the callback set on this dialog. For the red-packet dialog to get a listener, callback must
 * be assigned before the reward button is tapped.
 */
package com.pelvivel.superpower.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ad.FLAdLoader
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogUserLevelTipBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import misc.AdCallback
import app.misc.AdListener
import app.misc.RedPacketConfig
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.UserPrefs

class UserLevelTipsDialog : BaseCommonDialog<DialogUserLevelTipBinding>() {

    /**
     * Read only when the reward button is tapped; if it is still null then, the red-packet dialog
     * is shown with no listener.
     */
    var callback: AdListener? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogUserLevelTipBinding {
        return DialogUserLevelTipBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatisticsHelper.trackShow(StringDecoder.decode(""))
        dialog?.setCancelable(false)

        // The dialog cannot be cancelled, so there is nothing to handle here
        dialog?.setOnCancelListener { dialog: DialogInterface? ->
        }
        // The flag is cleared when the dialog appears, not when it is closed, so closing by either
        // button leaves it false.
        UserPrefs.setShowLevelTip(false)
        binding.ivCancel.setOnClickListener { v: View? ->
            onCloseClick(v)
        }
        binding.rewardBtn.setOnClickListener { v: View? ->
            onRedPacketClick(v)
        }
        // Posted so the gradient is built after layout, when tvLevel1 has a measured height;
        // during onViewCreated the height is still 0 and the gradient would have no extent.
        binding.tvLevel1.post { updateLevelText() }
        binding.lavLevelTipAnim.playAnimation()

    }

    private fun onCloseClick(v: View?) {
        StatisticsHelper.trackClick(StringDecoder.decode(""))
        // The ad load takes the activity reference before dismiss is requested.
        loadAd()
        dismiss()
    }

    private fun onRedPacketClick(v: View?) {
        StatisticsHelper.trackClick(StringDecoder.decode(""))
        //打开红包弹窗
        val activity = activity
        if (activity != null) {
            val commonRedPacketLoadingDialog = CommonRedPacketLoadingDialog.newInstance(
                RedPacketConfig.getRewardAmount(0),
                RedPacketConfig.getRewardCount(0),
                StringDecoder.decode("")
            )
            val callback = callback
            if (callback != null) {
                commonRedPacketLoadingDialog.setListener(callback)
            }
            commonRedPacketLoadingDialog.show(
                activity.supportFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
        dismiss()
    }

    fun loadAd() {
        FLAdLoader.load(
            activity,
            StringDecoder.decode(""),
            AdLoadCallback()
        )
    }

    /**
     * Calls the base behaviour first, then adds only a statistics event for clicks and shows.
     */
    class AdLoadCallback : AdCallback() {
        override fun onAdClick() {
            super.onAdClick()
            StatisticsHelper.trackClick(StringDecoder.decode(""))
        }
        override fun onAdShow() {
            super.onAdShow()
            StatisticsHelper.trackShow(StringDecoder.decode(""))
        }
    }

    /**
     * The gradient runs from the top of the text view (y 0) to its height, so a 60 px tall view
     * shades from the first colour at 0 to the second at 60; CLAMP repeats the end colours past
     * those bounds.
     */
    private fun updateLevelText() {
        binding.tvLevel1.text = UserPrefs.getUserLevel().toString()
        binding.tvLevel1.paint.setShader(
            LinearGradient(
                0f, 0f, 0f,
                binding.tvLevel1.height.toFloat(),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.CLAMP
            )
        )
        binding.userLevel.text = UserPrefs.getUserLevel().toString()
    }
}
