/*
 * Shows a non-cancellable confirm-or-cancel dialog that also reports statistics. A show event is
 * logged when the view is created, and each button logs its own click event. Each button first
 * runs its optional action, then logs, then dismisses. Actions are held only in fields set through
 * the setters, so they must be registered on the instance before it is shown.
 */
package com.pelvivel.superpower.ui.dialog.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogAbandonRewardBinding

class AbandonWithdrawDialog : BaseCommonDialog<DialogAbandonRewardBinding>() {

    companion object {
        fun create(): AbandonWithdrawDialog {
            return AbandonWithdrawDialog()
        }
    }

    /**
     * Null until set; a click then only logs the event and closes the dialog.
     */
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogAbandonRewardBinding =
        DialogAbandonRewardBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(false)

        // Logged on every view creation, so a recreated view reports the show again.
        StatisticsHelper.onCEntrySceneDialogShow(StringDecoder.decode(""), StringDecoder.decode(""))
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    private fun onConfirmClick(v: View?) {
        // The action runs before the click is logged and before the dialog closes.
        confirmAction?.invoke()
        StatisticsHelper.onCEntrySceneDialogClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        dismiss()
    }

    private fun onCancelClick(v: View?) {
        cancelAction?.invoke()
        StatisticsHelper.onCEntrySceneDialogClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        dismiss()
    }

    // 提供设置确认动作的方法
    fun setConfirmAction(confirmAction: () -> Unit) {
        this.confirmAction = confirmAction
    }

    // 提供设置取消动作的方法
    fun setCancelAction(cancelAction: () -> Unit) {
        this.cancelAction = cancelAction
    }
}
