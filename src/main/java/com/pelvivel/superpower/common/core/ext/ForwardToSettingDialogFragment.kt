/*
 * Builds a dialog from the common permission layout and shows title as its body text. Confirm
 * closes the dialog and opens the app's settings page through PermissionNavigator. Cancel only
 * closes it.
 */
package com.pelvivel.superpower.common.core.ext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.misc.PermissionNavigator
import com.pelvivel.superpower.databinding.DialogCommonPermissionBinding

/** Tells the user that [permissions] were denied before and leads to the app's settings page. */
class ForwardToSettingDialogFragment(
    val permissions: MutableList<String> = mutableListOf(),
    private val title: CharSequence = ""
) : DialogFragment() {
    /**
     * Set in onCreateView. confirmButton and iconView read it, so they throw if used before the
     * view is created.
     */
    private lateinit var binding: DialogCommonPermissionBinding

    val confirmButton: View
        get() = binding.confirm

    /**
     * Exposes the cancel view, tvCancel.
     */
    val iconView: View?
        get() = binding.tvCancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCommonPermissionBinding.inflate(inflater, container, false)
        binding.tvContent.text = title
        binding.confirm.setOnClickListener {
            dismiss()
            // activity is null once the fragment is detached, so the settings page opens only
            // while a host activity is still attached.
            activity?.let { PermissionNavigator.openSettings(it) }
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        return binding.root
    }
}
