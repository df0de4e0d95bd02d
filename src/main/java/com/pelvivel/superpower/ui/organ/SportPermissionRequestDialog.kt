/*
 * A permission-request dialog with two tappable texts: refusing only closes it, while confirming
 * calls PermissionHelper.requestPermission() and then closes it. Both listeners read and write a
 * per-view last-click time through ClickTrigger, so each text is throttled on its own.
 */
package com.pelvivel.superpower.ui.organ

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogSportPermissionRequestBinding
import util.ClickTrigger
import util.PermissionHelper

class SportPermissionRequestDialog : BaseCommonDialog<DialogSportPermissionRequestBinding>() {

    companion object {
        fun newInstance(): SportPermissionRequestDialog = SportPermissionRequestDialog()
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogSportPermissionRequestBinding =
        DialogSportPermissionRequestBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks within 300 ms of the previous one are ignored
        val refusedText = binding.tvRefused
        refusedText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A view that implements Checkable skips the time check, so every click on it passes.
            // For example, a tap at 1000 ms followed by one at 1200 ms is dropped because the gap
            // of 200 is not over 300.
            if (currentTimeMillis - ClickTrigger.getLastClickTime(refusedText) > 300L || refusedText is Checkable) {
                // The time is stored before the dialog closes, so a second quick tap during
                // dismissal is filtered out.
                ClickTrigger.setLastClickTime(refusedText, currentTimeMillis)
                dismiss()
            }
        }
        val confirmText = binding.tvConfirm
        confirmText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickTrigger.getLastClickTime(confirmText) > 300L || confirmText is Checkable) {
                ClickTrigger.setLastClickTime(confirmText, currentTimeMillis)
                // The permission request is started before dismiss(), while the dialog is still
                // attached.
                PermissionHelper.requestPermission()
                dismiss()
            }
        }
    }
}
