package com.pelvivel.superpower.scan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelvivel.superpower.databinding.DialogSimilarityTipsBinding

/** Reminds the user, on leaving the result screen, that the result is a likeness only; confirming leaves the screen. */
class DialogSimilarityTips : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSimilarityTipsBinding.inflate(inflater, container, false)
        binding.tvConfirm.setOnClickListener {
            dismiss()
            activity?.finish()
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = DialogSimilarityTips()
    }
}
