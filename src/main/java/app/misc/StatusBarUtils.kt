package app.misc

import android.app.Activity
import androidx.fragment.app.Fragment
import android.graphics.Color
import android.view.View

object StatusBarUtils {
    /** Lets the content draw under a transparent status bar; [deepColor] asks for dark icons on it. */
    @JvmStatic
    fun setStatusBar(activity: Activity, transparent: Boolean, deepColor: Boolean) {
        val window = activity.window
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (transparent) {
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (deepColor) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun applyStatusBar(activity: Activity, deepColor: Boolean = true) = setStatusBar(activity, true, deepColor)

    /** The same for the activity that holds [fragment]. */
    @JvmStatic
    fun applyFragmentStatusBar(fragment: Fragment, deepColor: Boolean) {
        fragment.activity?.let { applyStatusBar(it, deepColor) }
    }
}
