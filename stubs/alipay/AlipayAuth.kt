package alipay

import android.content.Context

/**
 * Stand-in for the Alipay SDK's account authorisation (the payout provider's sign-in): there is no
 * Alipay here, so every authorisation is granted at once with a made-up auth code; the payout
 * itself is the app's server's (stubs/server/WithdrawalEndpoints).
 */
object AlipayAuth {
    fun isAlipayInstalled(context: Context): Boolean = true

    /** Asks Alipay to authorise the user; [callback] gets the auth code (null if refused). */
    fun authorize(context: Context, callback: (String?) -> Unit) {
        callback("auth_" + System.currentTimeMillis())
    }
}
