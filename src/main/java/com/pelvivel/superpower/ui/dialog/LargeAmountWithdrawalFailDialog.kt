/*
 * Shows a fixed message that the chosen amount can't be withdrawn, with one button that dismisses
 * the dialog. The back-key behaviour is read from dismissOnBack inside onViewCreated, so
 * setDismissOnBack has to be called before the view is created, that is before show, to have any
 * effect.
 */
package com.pelvivel.superpower.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogLargeAmountWithdrawalFailBinding

/** The chosen amount can't be withdrawn yet; its button closes it, and the back key too when [setDismissOnBack]. */
class LargeAmountWithdrawalFailDialog : BaseCommonDialog<DialogLargeAmountWithdrawalFailBinding>() {
    private var dismissOnBack = false

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogLargeAmountWithdrawalFailBinding =
        DialogLargeAmountWithdrawalFailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the default false, the back key and taps outside do nothing, so the button is the
        // only way to close it; the flag is not kept in arguments, so a recreated dialog starts
        // from false again.
        isCancelable = dismissOnBack
        binding.messageText.setText(R.string.withdraw_large_amount_fail)
        binding.confirmButton.setText(R.string.dialog_close)
        binding.confirmButton.setOnClickListener { dismiss() }
    }

    fun setDismissOnBack(dismissOnBack: Boolean) {
        this.dismissOnBack = dismissOnBack
    }

    companion object {
        @JvmStatic
        fun newInstance(): LargeAmountWithdrawalFailDialog = LargeAmountWithdrawalFailDialog()
    }
}
