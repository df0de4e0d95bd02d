package misc

/** Scene statistics under another name (see Stats). */
object StatReporter {
    @JvmStatic
    fun onShow(page: String) = Stats.pageView(page)

    @JvmStatic
    fun onEvent(page: String, event: String) = Stats.event(page, event)
}
