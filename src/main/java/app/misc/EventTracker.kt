package app.misc

/** The app's statistics events (an event with its page, value, action and label), counted by [StatisticsHelper]. */
object EventTracker {
    /** The camera page's name for a scan type. */
    @JvmStatic
    fun pageNameFor(scanType: Int): String = "scan_camera_$scanType"

    /** The result page's key for a scan type. */
    @JvmStatic
    fun typeKey(scanType: Int): String = "scan_result_$scanType"

    @JvmStatic
    @JvmOverloads
    fun track(
        event: String,
        page: String = "",
        value: String = "",
        action: String = "",
        keyValue: String = "",
        label: String = "",
        result: String = "",
        amount: String = ""
    ) = StatisticsHelper.onEvent(listOf(event, page, value, action, keyValue, label, result, amount).filter { it.isNotEmpty() }.joinToString(" "))

    @JvmStatic
    fun report(event: String, key: String, value: String = "", label: String = "") = track(event, key, value, label)
    @JvmStatic
    fun trackPage(page: String, action: String) = track(page, action)

    @JvmStatic
    fun trackResult(result: String, page: String) = track(page, result = result)

    @JvmStatic
    fun trackError(detail: String = "", status: String = "") = track(status, value = detail)

    @JvmStatic
    fun onEvent(event: String, value: String) = StatisticsHelper.onEvent(event, value)

    @JvmStatic
    fun trackEvent(eventName: String, operationType: String, tag: String? = "", remark: String = "") =
        track(eventName, operationType, tag.orEmpty(), remark)
}
