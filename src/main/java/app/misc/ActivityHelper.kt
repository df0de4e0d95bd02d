package app.misc

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen of [activity] on while it measures. */
class ActivityHelper(activity: Activity) {
    init {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
