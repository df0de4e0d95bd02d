package com.pelvivel.superpower.ui.withdraw

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.misc.AlipayManager
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R

/** The balance's withdrawal: shows the balance and has the server pay it out to Alipay. */
class CashWithdrawDialog : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext().applicationContext
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.shark_withdraw)
            .setMessage(getString(R.string.shark_cash_number, (UserPrefs.getBalance() / 10000f).toString()))
            .setPositiveButton(R.string.shark_withdraw) { _, _ ->
                AlipayManager.transfer({ amount, _ ->
                    Toast.makeText(context, amount.toString(), Toast.LENGTH_SHORT).show()
                }, { _, message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() })
            }
            .create()
    }
}
