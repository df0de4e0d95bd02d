package app.misc

import android.app.Activity
import android.content.Intent
import com.pelvivel.superpower.ui.activity.CNDCGJWXLoginActivity

/** Opens the WeChat sign-in. */
object LoginHelper {
    @JvmStatic
    fun login(activity: Activity) {
        activity.startActivity(Intent(activity, CNDCGJWXLoginActivity::class.java))
    }

    @JvmStatic
    fun toLogin(activity: Activity?) {
        activity?.let { login(it) }
    }

    /** Sign-in is on and the user is not signed in. */
    @JvmStatic
    fun needsLogin(): Boolean = UserPrefs.isLoginEnabled() && !UserPrefs.isLoggedIn()

    /** Runs [action] when the user needs no sign-in; else opens the sign-in. */
    @JvmStatic
    fun loginThen(activity: Activity?, action: (() -> Unit)?) {
        if (needsLogin()) toLogin(activity) else action?.invoke()
    }
}
