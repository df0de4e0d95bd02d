/*
 * A privacy dialog that can't be cancelled and that records its own use in BalanceStore: each view
 * creation marks it shown and counts a show, agreeing marks consent and counts it, and refusing
 * counts a refusal. Agree dismisses first and then hands the captured dialog to the agree listener
 * with BUTTON_POSITIVE. Refuse leaves the dialog up and hands it to the refuse listener with
 * BUTTON_NEGATIVE, which decides what happens next. Set both listeners before the buttons can be
 * clicked.
 */
package com.pelvivel.superpower.ui.privacy

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.misc.BalanceStore
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogConcealBinding
import util.setupDialog

/**
 * The privacy policy dialog of the first start: the user agrees (kept as the consent, then the
 * agree listener) or refuses (the refuse listener, which closes it and asks again with [CheckDialog]).
 */
class ConcealDialog : BaseCommonDialog<DialogConcealBinding>() {
    private var onAgreeListener: DialogInterface.OnClickListener? = null
    private var onRefuseListener: DialogInterface.OnClickListener? = null

    fun setOnAgreeListener(listener: DialogInterface.OnClickListener) {
        onAgreeListener = listener
    }

    fun setOnRefuseListener(listener: DialogInterface.OnClickListener) {
        onRefuseListener = listener
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogConcealBinding =
        DialogConcealBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
        isCancelable = false
        // Runs on every view creation, so a recreated dialog counts one more show.
        BalanceStore.getInstance().let {
            it.isShown = true
            it.shownCount = it.shownCount + 1
        }
        binding.agreeButton.setOnClickListener {
            BalanceStore.getInstance().let {
                it.isAgreed = true
                it.agreedCount = it.agreedCount + 1
            }
            // Taken before dismiss, so the listener still receives this dialog as it closes.
            val dialog = requireDialog()
            dismiss()
            onAgreeListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
        binding.refuseButton.setOnClickListener {
            BalanceStore.getInstance().run { cancelCount = cancelCount + 1 }
            onRefuseListener?.onClick(requireDialog(), DialogInterface.BUTTON_NEGATIVE)
        }
    }
}
