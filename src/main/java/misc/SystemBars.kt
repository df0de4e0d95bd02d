package misc

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.misc.StatusBarUtils

object SystemBars {
    /** Lets the screen draw under a transparent status bar, with light icons. */
    @JvmStatic
    fun immersive(activity: Activity) = StatusBarUtils.setStatusBar(activity, true, false)
}

/** See [SystemBars.immersive]. */
fun Activity.transparentStatusBar() = SystemBars.immersive(this)

fun Activity.statusBarHeight(): Int = ScreenUtils.getStatusBarHeight(this)

/** Dark status bar icons over [view]'s light content. */
fun Activity.statusIconDark(view: View) {
    WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = true
}

/** Pads [view] by the system bars, so its content stays clear of them. */
fun applyInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
