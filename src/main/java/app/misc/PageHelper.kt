package app.misc

import androidx.fragment.app.Fragment

/** A tab's page: its activity draws under a transparent status bar with dark icons. */
object PageHelper {
    @JvmStatic
    fun setupStatusBar(fragment: Fragment) = StatusBarHelper.setupFragment(fragment, true, true)
}
