package app.misc

import android.app.Activity

object ActivityStyle {
    /** A transparent status bar, with dark icons when [darkText]. */
    @JvmStatic
    fun setup(activity: Activity, darkText: Boolean) = StatusBarHelper.applyStatusBar(activity, darkText)
}
