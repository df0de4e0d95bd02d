package wechat

import android.content.Context
import android.content.pm.PackageManager
import java.util.UUID

/**
 * Stand-in for the WeChat sign-in SDK. It answers from whether WeChat's package is installed:
 * without it [Result.NOT_INSTALLED] and no code; with it [Result.SUCCESS] and an authorisation code
 * made for that one request (there is no WeChat account behind it here).
 */
object WeChatSignIn {
    enum class Result { SUCCESS, CANCELLED, NOT_INSTALLED }

    private const val WECHAT_PACKAGE = "com.tencent.mm"

    fun isWeChatInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Asks WeChat for the user's authorisation code; [callback] gets the result and the code (null without one). */
    fun requestAuth(context: Context, callback: (Result, String?) -> Unit) {
        if (isWeChatInstalled(context)) {
            callback(Result.SUCCESS, UUID.randomUUID().toString().replace("-", ""))
        } else {
            callback(Result.NOT_INSTALLED, null)
        }
    }
}
