package app.misc

/** The scan screens' statistics events: an event on a page, with a value and a label. */
object EventTracker {
    /** The camera page's name for a scan type. */
    @JvmStatic
    fun pageNameFor(scanType: Int): String = "scan_camera_$scanType"

    /** The result page's key for a scan type. */
    @JvmStatic
    fun typeKey(scanType: Int): String = "scan_result_$scanType"

    @JvmStatic
    fun track(event: String, page: String, value: String = "", label: String = "") =
        StatisticsHelper.onEvent(listOf(event, page, value, label).filter { it.isNotEmpty() }.joinToString(" "))

    @JvmStatic
    fun report(event: String, key: String, value: String = "", label: String = "") = track(event, key, value, label)
}
