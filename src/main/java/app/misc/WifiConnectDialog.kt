/*
 * Shows a dialog with a network's name and a password field. Cancel closes it. Connect works out
 * the network's security from the capabilities text, checks the password against that security,
 * and shows any error in place. If the password passes, it builds a configuration, tries to
 * connect, shows the result as a toast and closes. The password check is a companion function and
 * needs no dialog instance.
 */
package app.misc

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.gold.manage.jpgjth.R

/** Asks for a network's password, checks it, then connects to the network with it. */
class WifiConnectDialog(context: Context, themeResId: Int, private val ssid: String?, private val capabilities: String?) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_connect)
        findViewById<TextView>(R.id.tv_wifi_name).text = ssid
        val passwordEdit = findViewById<EditText>(R.id.et_password)
        val errorText = findViewById<TextView>(R.id.tv_password_error)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_connect).setOnClickListener {
            // The security type is worked out again on each tap from the capabilities given at
            // construction. Null capabilities give WIFICIPHER_NOPASS, which skips every password
            // check.
            val type = WifiUtils.getCipherType(capabilities)
            val password = passwordEdit.text.toString()
            val error = checkPassword(type, password)
            // A non-zero result is a string resource id. The dialog stays open so the password can
            // be corrected and connect tapped again.
            if (error != 0) {
                errorText.setText(error)
                return@setOnClickListener
            }
            // connect calls addNetwork only for a configuration whose network id is negative, and
            // then enables it.
            val connected = WifiUtils.connect(WifiUtils.createConfiguration(ssid, password, type), context)
            ToastUtils.show(context.getString(if (connected) R.string.wifi_connect_success else R.string.wifi_connect_failed))
            dismiss()
        }
    }

    companion object {
        /** 0 when [password] fits the network's security, else the message to show. */
        @JvmStatic
        fun checkPassword(type: WifiUtils.CipherType, password: String): Int = when {
            // Open networks need no password, so any text passes, even empty text.
            type == WifiUtils.CipherType.WIFICIPHER_NOPASS -> 0
            password.isEmpty() -> R.string.wifi_password_empty
            // WPA passphrases must be 8 to 63 characters long: 7 characters gives the length error
            // and 8 passes.
            type == WifiUtils.CipherType.WIFICIPHER_WPA && password.length !in 8..63 -> R.string.wifi_password_wpa_length
            // A WEP key passes only at exactly 5, 10, 13 or 26 characters, so 12 characters fails.
            type == WifiUtils.CipherType.WIFICIPHER_WEP && password.length !in setOf(5, 10, 13, 26) -> R.string.wifi_password_wep_length
            else -> 0
        }
    }
}
