/*
 * Reads today's opened count and target count from RedPacketTaskState each time the view is made,
 * and shows them as text and as a progress bar. The go button opens a CommonRedPacketLoadingDialog
 * for the configured reward index and then dismisses this dialog. Whether the user may close it is
 * fixed in onViewCreated from the finishable flag, so setFinishable must come before show.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.RedPacketConfig
import app.misc.RedPacketTaskState
import app.misc.visible
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCommonTaskProgressBinding

/**
 * Today's red packet task: red packets opened of the day's target, and a button that opens the next
 * red packet. With [setFinishable] the user can close it (close button and back key).
 */
class CommonTaskProgressDialog : BaseCommonDialog<DialogCommonTaskProgressBinding>() {
    private var finishable = false

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCommonTaskProgressBinding =
        DialogCommonTaskProgressBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With finishable false, the back key and taps outside do nothing; the same flag is passed
        // to the close button's visible call.
        isCancelable = finishable
        val current = RedPacketTaskState.currentCount()
        val target = RedPacketTaskState.targetCount()
        binding.progressText.text = getString(R.string.task_progress_tips, current, target)
        // Max is set before progress, so progress is checked against the new target; a count above
        // the target shows a full bar.
        binding.progressBar.max = target
        binding.progressBar.progress = current
        binding.closeButton.visible(finishable)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.goButton.setOnClickListener {
            CommonRedPacketLoadingDialog.newInstance(RedPacketConfig.rewardIndex(), 0L, "")
                .show(parentFragmentManager, System.currentTimeMillis().toString())
            dismiss()
        }
    }

    fun setFinishable(finishable: Boolean) {
        this.finishable = finishable
    }

    companion object {
        @JvmStatic
        fun newInstance(): CommonTaskProgressDialog = CommonTaskProgressDialog()
    }
}
