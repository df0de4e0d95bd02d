package misc

import app.misc.StatisticsHelper

/** A scene screen's statistics: its page views and its clicks. */
object Stats {
    @JvmStatic
    fun pageView(page: String) = StatisticsHelper.onEvent("show:$page")

    @JvmStatic
    fun event(page: String, event: String) = StatisticsHelper.onEvent("$page:$event")
}
