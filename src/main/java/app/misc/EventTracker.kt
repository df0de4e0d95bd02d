package app.misc

/** The app's statistics events (an event with its page, value and label), counted by [StatisticsHelper]. */
object EventTracker {
    @JvmStatic
    fun onEvent(event: String, value: String) = StatisticsHelper.onEvent(event, value)

    @JvmStatic
    @JvmOverloads
    fun track(
        event: String,
        page: String = "",
        value: String = "",
        action: String = "",
        keyValue: String = ""
    ) = StatisticsHelper.onEvent(listOf(event, page, value, action, keyValue).filter { it.isNotEmpty() }.joinToString(" "))

    @JvmStatic
    fun trackEvent(eventName: String, operationType: String, tag: String = "", remark: String = "") =
        track(eventName, operationType, tag, remark)
}
