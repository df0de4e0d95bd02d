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

}
