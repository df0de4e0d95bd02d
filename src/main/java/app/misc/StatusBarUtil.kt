package app.misc

import android.app.Activity

/** The main screen's status bar: transparent, with dark or light icons. */
object StatusBarUtil {
    @JvmStatic
    fun setStatusBarMode(activity: Activity, dark: Boolean) = StatusBarUtils.applyStatusBar(activity, dark)
}
