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
        value: String? = "",
        action: String = "",
        keyValue: String = "",
        label: String = "",
        result: String = "",
        amount: String = ""
    ) = StatisticsHelper.onEvent(listOf(event, page, value.orEmpty(), action, keyValue, label, result, amount).filter { it.isNotEmpty() }.joinToString(" "))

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

    /** The same tracker, for callers that reach it as a field. */
    @JvmField
    val instance: EventTracker = this

    /** Where this start came from (a notification, a shortcut, the launcher ...). */
    @JvmStatic
    fun trackLaunchSource(source: String?) = track("launch", value = source.orEmpty())

    /** The server's restricted check: over the limit and restricted area (-1: no answer). */
    @JvmStatic
    fun trackExceed(exceed: Int, area: Int) = track("exceed", value = "$exceed", label = "$area")

    @JvmStatic
    fun trackSplashClick(action: String, label: String) = track("splash_click", action = action, label = label)

    /** A click on the live wallpaper at ([x], [y]). */
    @JvmStatic
    fun trackClick(page: String, action: String, x: Float, y: Float, label: String?) =
        track("click", page, "$x,$y", action, label = label.orEmpty())

    /** The question game's events: what was done, in which business and scene, and how often. */
    @JvmStatic
    fun track(
        executeType: String = "",
        businessNo: String = "",
        businessType: String = "",
        scene: String = "",
        count: Int = 0
    ) = StatisticsHelper.onEvent(listOf(executeType, businessNo, businessType, scene, count.toString()).filter { it.isNotEmpty() }.joinToString(" "))
}
