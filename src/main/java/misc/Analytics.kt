package misc

/** Scene and settings statistics under another name (see Stats). */
object Analytics {
    @JvmStatic
    fun trackEvent(event: String, page: String) = Stats.event(page, event)

    @JvmStatic
    fun trackPage(page: String) = Stats.pageView(page)

    @JvmStatic
    fun trackClick(page: String, event: String) = Stats.event(page, event)

    @JvmStatic
    fun trackFlag(flag: String, on: Boolean) = Stats.event(flag, on.toString())
}
