/*
 * Shows a prompt that cannot be cancelled, whose two buttons both close it and post a
 * NowGoToAdEvent on the event bus. The event carries true for the complete button and false for
 * the cancel icon, and the follow-up is left to its subscribers.
 */
package com.pelvivel.superpower.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.EventBusHelper
import app.misc.NowGoToAdEvent
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogTomorrowWithdrawalFailBinding

class TomorrowWithdrawalFailDialog : BaseCommonDialog<DialogTomorrowWithdrawalFailBinding>() {
    companion object {
        fun newInstance(): TomorrowWithdrawalFailDialog = TomorrowWithdrawalFailDialog()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogTomorrowWithdrawalFailBinding {
        return DialogTomorrowWithdrawalFailBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches are blocked, so one of the two buttons must be used.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { onCancelled(it) }
        binding.ivCancel.setOnClickListener { onNegativeClick(it) }
        binding.btnComplete.setOnClickListener { onPositiveClick(it) }
    }

    private fun onCancelled(dialogInterface: DialogInterface) {
    }

    private fun onNegativeClick(view: View) {
        dismissDialog()
        // Dismissal is requested before posting, so subscribers react after this dialog has begun
        // closing.
        EventBusHelper.getDefault().post(NowGoToAdEvent(false))
    }

    private fun onPositiveClick(view: View) {
        dismissDialog()
        EventBusHelper.getDefault().post(NowGoToAdEvent(true))
    }

    /**
     * Public, so callers can close the dialog without posting any event.
     */
    fun dismissDialog() {
        dismiss()
    }
}
