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
}
