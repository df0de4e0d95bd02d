package wechat

import android.content.Context

/**
 * Stand-in for the WeChat sign-in SDK: there is no WeChat app on this device, so every sign-in
 * request is answered at once with [Result.NOT_INSTALLED] and no account.
 */
object WeChatSignIn {
    enum class Result { SUCCESS, CANCELLED, NOT_INSTALLED }

    fun isWeChatInstalled(context: Context): Boolean = false

    /** Asks WeChat for the user's authorisation code; [callback] gets the result and the code (null without one). */
    fun requestAuth(context: Context, callback: (Result, String?) -> Unit) {
        callback(if (isWeChatInstalled(context)) Result.CANCELLED else Result.NOT_INSTALLED, null)
    }
}
