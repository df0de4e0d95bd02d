/*
 * Shows a non-cancellable confirmation dialog with confirm and cancel buttons. Callers create it
 * with create(), register optional actions with the setters, then show it. Each button runs its
 * action, if one is set, and then dismisses. The actions live only in fields, not in arguments, so
 * they must be set on the instance that is shown.
 */
package com.pelvivel.superpower.ui.dialog.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogAbandonRaffleBinding

class AbandonRaffleDialog : BaseCommonDialog<DialogAbandonRaffleBinding>() {

    companion object {
        fun create(): AbandonRaffleDialog {
            return AbandonRaffleDialog()
        }
    }

    /**
     * Null until set; a click with no action simply closes the dialog.
     */
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogAbandonRaffleBinding =
        DialogAbandonRaffleBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close it, so only the two buttons dismiss it in
        // this code.
        dialog?.setCancelable(false)

        binding.confirmButton.setOnClickListener(::onConfirmClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)

    }

    private fun onConfirmClick(v: View?) {
        confirmAction?.invoke()
        dismiss()
    }

    private fun onCancelClick(v: View?) {
        cancelAction?.invoke()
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
