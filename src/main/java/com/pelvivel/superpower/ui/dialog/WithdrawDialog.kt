package com.pelvivel.superpower.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogWithdrawBinding

/**
 * The withdrawal needs a video first: the message (the server's reason, or the videos watched so
 * far) and a button that closes the dialog and runs the callback (which plays the video).
 */
class WithdrawDialog : BaseCommonDialog<DialogWithdrawBinding>() {
    private var callback: (() -> Unit)? = null

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogWithdrawBinding =
        DialogWithdrawBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = arguments?.getString(KEY_MESSAGE).orEmpty()
        binding.messageText.text = getString(R.string.withdraw_fail_watch_ad) + if (message.isEmpty()) "" else " ($message)"
        binding.confirmButton.setText(R.string.withdraw_watch_ad)
        binding.confirmButton.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        @JvmOverloads
        fun newInstance(message: String = ""): WithdrawDialog = WithdrawDialog().apply {
            arguments = bundleOf(KEY_MESSAGE to message)
        }
    }
}
