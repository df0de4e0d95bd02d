/*
 * Computes, credits and shows the red packet's amount once per dialog instance. The first
 * onViewCreated works the amount out from the type and rate in the arguments, adds it to the local
 * balance, posts it to the server, counts the packet as opened and broadcasts balance and red
 * packet events. The amount and a credited flag are written back into the arguments, which the
 * fragment keeps across recreation, so a recreated view only redraws. Set the listener before show
 * so that onReward is not missed.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.misc.AdListener
import app.misc.ApiClient
import app.misc.EventBusHelper
import app.misc.RedPacketConfig
import app.misc.RedPacketTaskState
import app.misc.RedPkgUpdateEvent
import app.misc.RefreshNumberEvent
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCommonRedPacketResultBinding

/**
 * The opened red packet: shows the amount won (a red packet of its type, raised by the ad's
 * bonus rate), adds it to the balance and counts the red packet as opened today.
 */
class CommonRedPacketResultDialog : BaseCommonDialog<DialogCommonRedPacketResultBinding>() {
    private var listener: AdListener? = null
    private var dismissCallback: (() -> Unit)? = null

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCommonRedPacketResultBinding =
        DialogCommonRedPacketResultBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Guards against crediting twice when the view is created again; the flag is set only
        // after every crediting step has run.
        if (!args.getBoolean(KEY_CREDITED)) {
            val amount = RedPacketConfig.rewardAmount(args.getInt(KEY_TYPE), args.getFloat(KEY_RATE))
            args.putLong(KEY_AMOUNT, amount)
            UserPrefs.addBalance(amount)
            // Both result callbacks are empty, so the local balance stays raised whether or not
            // the server call succeeds.
            ApiClient.post("api/wallet/credit", mapOf("amount" to amount.toString()), {}, { _, _ -> })
            RedPacketTaskState.addOpened()
            EventBusHelper.getInstance().post(RefreshNumberEvent(UserPrefs.getBalance()))
            EventBusHelper.getInstance().post(RedPkgUpdateEvent())
            args.putBoolean(KEY_CREDITED, true)
            listener?.onReward()
        }
        // Amounts are held in ten-thousandths of the shown unit: a stored 2500 shows as 0.25.
        binding.amountText.text = getString(R.string.red_packet_result_amount, args.getLong(KEY_AMOUNT) / 10000f)
        binding.balanceText.text = getString(R.string.red_packet_result_balance, UserPrefs.getBalance() / 10000f)
        binding.leftText.text = getString(R.string.red_packet_result_left, RedPacketTaskState.leftCount())
        binding.confirmButton.setOnClickListener {
            dismiss()
            // The listener's onComplete runs first, then the dismiss callback, and both run after
            // dismiss.
            listener?.onComplete()
            dismissCallback?.invoke()
        }
    }

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_RATE = "rate"
        private const val KEY_CODE = "code"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_CREDITED = "credited"

        @JvmStatic
        fun newInstance(type: Int, rate: Float, code: String) = CommonRedPacketResultDialog().apply {
            arguments = bundleOf(KEY_TYPE to type, KEY_RATE to rate, KEY_CODE to code)
        }
    }
}
