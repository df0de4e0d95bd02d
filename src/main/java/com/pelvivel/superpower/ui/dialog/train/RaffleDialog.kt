/*
 * A prize dialog that can't be cancelled, with a draw button and a close button. Drawing shows a
 * CommonRedPacketLoadingDialog for the configured reward index on the parent fragment manager,
 * then dismisses the raffle. Closing does not dismiss directly: it shows an AbandonRaffleDialog
 * whose confirm action dismisses the raffle, so if the user does not confirm, the raffle stays
 * open.
 */
package com.pelvivel.superpower.ui.dialog.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.RedPacketConfig
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogRaffleBinding
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog

/**
 * The day's red packet task is done: the user draws a prize (a red packet after its ad). Closing asks
 * first (AbandonRaffleDialog): giving up closes the raffle, staying keeps it.
 */
class RaffleDialog : BaseCommonDialog<DialogRaffleBinding>() {
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRaffleBinding =
        DialogRaffleBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding.tipsText.setText(R.string.raffle_tips)
        binding.drawButton.setText(R.string.raffle_draw)
        binding.drawButton.setOnClickListener {
            CommonRedPacketLoadingDialog.newInstance(RedPacketConfig.rewardIndex(), 0L, "")
                .show(parentFragmentManager, System.currentTimeMillis().toString())
            dismiss()
        }
        binding.closeButton.setOnClickListener {
            AbandonRaffleDialog.create().apply {
                // The label is needed because inside apply a bare dismiss() would resolve to the
                // AbandonRaffleDialog receiver before the raffle.
                setConfirmAction { this@RaffleDialog.dismiss() }
            }.show(parentFragmentManager, System.currentTimeMillis().toString())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RaffleDialog = RaffleDialog()
    }
}
