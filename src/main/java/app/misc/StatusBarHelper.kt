package app.misc

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

object StatusBarHelper {
    @JvmStatic
    fun setup(activity: Activity, transparent: Boolean, deepColor: Boolean = false) =
        StatusBarUtils.setStatusBar(activity, transparent, deepColor)

    /** A transparent status bar, with dark icons when [isDarkText]. */
    @JvmStatic
    fun applyStatusBar(activity: Activity, isDarkText: Boolean) = StatusBarUtils.applyStatusBar(activity, isDarkText)

    /** The same for the activity that holds [fragment]. */
    @JvmStatic
    fun setupFragment(fragment: Fragment, transparent: Boolean, deepColor: Boolean) {
        fragment.activity?.let { setup(it, transparent, deepColor) }
    }

    @JvmStatic
    fun apply(fragment: Fragment) = applyImmersive(fragment)

    /** The fragment's activity draws under a transparent status bar. */
    @JvmStatic
    fun applyImmersive(fragment: Fragment) {
        fragment.activity?.let { StatusBarUtils.applyStatusBar(it) }
    }

    @JvmStatic
    fun setStatusBarFont(fragment: Fragment, transparent: Boolean, deepColor: Boolean) =
        setupFragment(fragment, transparent, deepColor)

    @JvmStatic
    fun forDialog(dialog: DialogFragment) = Handle(dialog.activity)

    @JvmStatic
    fun forFragment(fragment: Fragment) = Handle(fragment.activity)

    /** What a dialog or fragment set on its activity's status bar. */
    class Handle(private val activity: Activity?) {
        /** Gives the status bar back to the activity: dark icons on a transparent bar. */
        fun release() {
            val act = activity ?: throw IllegalArgumentException("not attached")
            if (!act.isFinishing) StatusBarUtils.applyStatusBar(act)
        }
    }
    /** A transparent status bar for a full-screen page, with dark icons when [dark]. */
    @JvmStatic
    fun configure(activity: Activity, dark: Boolean) = StatusBarUtils.applyStatusBar(activity, dark)

    private var bar: Bar? = null

    /** The system bars of [activity], set up step by step (the calls below) and applied by [init]. */
    @JvmStatic
    fun with(activity: Activity): StatusBarHelper = apply { bar = Bar(activity) }

    fun reset() = apply { bar?.reset() }

    /** The view [id] is padded down by the status bar's height. */
    fun titleBar(id: Int) = apply { bar?.titleBarId = id }

    fun navigationBarDarkIcon(dark: Boolean) = apply { bar?.navigationDarkIcon = dark }

    fun transparentNavigationBar() = apply { bar?.transparentNavigation = true }

    fun fitsSystemWindows(fits: Boolean) = apply { bar?.fitsSystemWindows = fits }

    fun init() {
        bar?.init()
        bar = null
    }

    private class Bar(private val activity: Activity) {
        var titleBarId = 0
        var navigationDarkIcon = false
        var transparentNavigation = false
        var fitsSystemWindows = false

        fun reset() {
            titleBarId = 0
            navigationDarkIcon = false
            transparentNavigation = false
            fitsSystemWindows = false
        }

        fun init() {
            StatusBarUtils.setStatusBar(activity, true, false)
            val window = activity.window
            if (transparentNavigation) window.navigationBarColor = android.graphics.Color.TRANSPARENT
            if (navigationDarkIcon && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0)
            content?.fitsSystemWindows = fitsSystemWindows
            val bar = if (titleBarId != 0) activity.findViewById<android.view.View>(titleBarId) else null
            if (bar != null) {
                val res = activity.resources
                val id = res.getIdentifier("status_bar_height", "dimen", "android")
                val height = if (id > 0) res.getDimensionPixelSize(id) else 0
                bar.setPadding(bar.paddingLeft, bar.paddingTop + height, bar.paddingRight, bar.paddingBottom)
            }
        }
    }
}
