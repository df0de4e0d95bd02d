/*
 * Inflates a plain layout that has an open image and a close image. Opening shows a
 * CommonRedPacketLoadingDialog for the configured reward type and the amount for index 0, passing
 * along the position given to newInstance, and then dismisses itself. Closing only dismisses.
 */
package com.pelvivel.superpower.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.misc.RedPacketConfig
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog

/** The home tab's large red packet: opening it runs the red packet's reward (ad, then the result). */
class LavLargeRedPacketDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_lav_large_red_packet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_open).setOnClickListener {
            // requireArguments throws if the dialog was built without newInstance; a missing
            // position becomes an empty string.
            val position = requireArguments().getString(KEY_POSITION).orEmpty()
            // Shown on the parent fragment manager before this dialog is dismissed, so it outlives
            // this one; the time-based tag keeps the tags of separate shows apart.
            CommonRedPacketLoadingDialog.newInstance(RedPacketConfig.rewardType(), RedPacketConfig.rewardAmount(0), position)
                .show(parentFragmentManager, System.currentTimeMillis().toString())
            dismiss()
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val KEY_POSITION = "position"

        fun newInstance(position: String): LavLargeRedPacketDialog =
            LavLargeRedPacketDialog().apply { arguments = bundleOf(KEY_POSITION to position) }
    }
}
