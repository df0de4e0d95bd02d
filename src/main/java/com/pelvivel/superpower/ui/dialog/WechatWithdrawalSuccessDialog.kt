/*
 * Shows a success dialog that back press and outside taps cannot dismiss. Each of its two buttons
 * posts ExitWithdrawalEvent and then dismisses. A flag set through setAlipay before the view is
 * created picks the variant. When true, the dialog swaps in other description and button text and
 * shows the tip; when false, it keeps the layout text and plays a sound.
 */
package com.pelvivel.superpower.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.EventBusHelper
import app.misc.ExitWithdrawalEvent
import app.misc.SoundPlayer
import app.misc.StringDecoder
import app.misc.ViewVisibility
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogWithdrawalSuccessBinding
import com.gold.manage.jpgjth.R

/**
 * 提现成功弹窗
 */
class WechatWithdrawalSuccessDialog : BaseCommonDialog<DialogWithdrawalSuccessBinding>() {
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogWithdrawalSuccessBinding =
        DialogWithdrawalSuccessBinding::inflate

    /**
     * Created with the instance rather than in onViewCreated, so onDestroy can release it even if
     * the view never existed.
     */
    private val soundPlayer = SoundPlayer(SuperPowerApplication.getInstance())
    /**
     * A plain field rather than an argument, so a recreated instance starts with false.
     */
    private var alipay = false

    override fun onDestroy() {
        super.onDestroy()
        soundPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { onCancelled(it) }
        binding.btnOk.setOnClickListener { onOkClicked(it) }
        binding.btnDone.setOnClickListener { onDoneClicked(it) }
        // The flag is read only here, so changing it after the view exists has no effect on what
        // is shown.
        if (alipay) {
            binding.tvDesc.text = StringDecoder.decode("")
            binding.btnDone.text = StringDecoder.decode("")
            binding.tvTip.run {
                ViewVisibility.show(this)
            }
        } else {
            soundPlayer.play(R.raw.alipay_success)
        }
    }

    private fun onCancelled(dialog: DialogInterface?) {

    }

    /**
     * Must be called before the view is created; newInstance takes no parameters, so this is the
     * only way to set the flag.
     */
    fun setAlipay(isAlipay: Boolean) {
        this.alipay = isAlipay
    }

    private fun onOkClicked(view: View?) {
        closeDialog()
    }

    private fun onDoneClicked(view: View?) {
        closeDialog()
    }

    /**
     * Both buttons share this path, and the event is posted before the dialog dismisses.
     */
    private fun closeDialog() {
        EventBusHelper.get().post(ExitWithdrawalEvent())
        dismiss()
    }

    companion object {
        /**
         * factory method for creating a [WechatWithdrawalSuccessDialog] instances
         */
        fun newInstance(): WechatWithdrawalSuccessDialog {
            return WechatWithdrawalSuccessDialog()
        }
    }
}
