package app.misc

import android.content.Context
import alipay.AlipayAuth
import com.pelvivel.superpower.app.SuperPowerApplication

/**
 * Withdrawal to Alipay: the user's Alipay authorisation (the payout provider's stand-in) and the
 * server's check and payout of the balance the app shows (UserPrefs.getBalance()).
 */
object AlipayManager {
    @JvmStatic
    val instance: AlipayManager
        get() = this

    private var stateCallback: ((Int) -> Unit)? = null
    private var errorCallback: ((String) -> Unit)? = null

    /** Callbacks told of every withdrawal check as well. */
    @JvmStatic
    fun setCallbacks(onState: (Int) -> Unit, onError: (String) -> Unit) {
        stateCallback = onState
        errorCallback = onError
    }

    fun isInstalled(context: Context): Boolean = AlipayAuth.isAlipayInstalled(context)

    /** [onStart] when Alipay is asked, [onSuccess] once the user authorised, [onError] with Alipay's code and message. */
    fun authorize(onStart: () -> Unit, onSuccess: () -> Unit, onError: (Int, String) -> Unit) {
        onStart()
        AlipayAuth.authorize(SuperPowerApplication.getInstance()) { code ->
            if (code != null) {
                UserPrefs.setAlipayAuthCode(code)
                onSuccess()
            } else {
                onError(-1, "")
            }
        }
    }

    /** Asks the server whether the balance can be withdrawn: 1 an ad first, 2 now, 3 refused. */
    fun withdraw(onState: (Int) -> Unit, onError: (String) -> Unit) {
        ApiClient.post("api/withdraw/check", mapOf("amount" to UserPrefs.getBalance().toString()), { data ->
            val state = data.optInt("state")
            onState(state)
            stateCallback?.invoke(state)
        }, { _, msg ->
            onError(msg)
            errorCallback?.invoke(msg)
        })
    }

    /** The server pays the balance out: [onSuccess] gets the yuan paid and whether it was the first withdrawal. */
    fun transfer(onSuccess: (Double, Boolean) -> Unit, onError: (Int, String) -> Unit) {
        val fields = mapOf("amount" to UserPrefs.getBalance().toString(), "auth_code" to UserPrefs.getAlipayAuthCode())
        ApiClient.post("api/withdraw/alipay", fields, { data ->
            UserPrefs.setBalance(data.optLong("balance"))
            onSuccess(data.optDouble("amount"), data.optBoolean("first"))
        }, onError)
    }
}
