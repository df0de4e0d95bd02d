package app.misc

import android.app.Activity

/** Dialogs and pages the screens open for the user. */
object DialogHelper {
    /** The sign-in. */
    fun showLogin(activity: Activity) = LoginHelper.login(activity)
}
