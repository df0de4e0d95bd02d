package app.misc

import androidx.fragment.app.Fragment

/** Reports a page to the statistics when it first shows. */
object PageTracker {
    @JvmStatic
    fun init(fragment: Fragment, isTab: Boolean, isHome: Boolean) {
        StatisticsHelper.onEvent("page_" + fragment.javaClass.simpleName)
    }

    @JvmStatic
    fun trackResume(fragment: Fragment) = StatisticsHelper.onEvent("resume_" + fragment.javaClass.simpleName)
}
