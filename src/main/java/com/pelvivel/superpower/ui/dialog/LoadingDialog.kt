package com.pelvivel.superpower.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogLoadingBinding

/** A spinner over the screen while a step (Alipay, the server) is on its way; the user can't close it. */
class LoadingDialog : BaseCommonDialog<DialogLoadingBinding>() {
    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogLoadingBinding =
        DialogLoadingBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding.messageText.setText(R.string.withdraw_loading)
    }
}
