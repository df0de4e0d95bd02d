package app.misc

import android.util.Log

/** Counts the app's events for its statistics; here they go to the log. */
object StatisticsHelper {
    @JvmStatic
    fun onEvent(eventId: String) {
        Log.d("Statistics", "event $eventId")
    }

    /** An event with a value (e.g. where a screen was opened from). */
    @JvmStatic
    fun track(eventId: String, value: String) {
        Log.d("Statistics", "event $eventId: $value")
    }

    @JvmStatic
    fun reportShow(page: String) = trackShow(page)

    @JvmStatic
    fun reportClick(button: String) = trackClick(button)

    @JvmStatic
    fun trackEvent(page: String, action: String, label: String) = onEvent("$page $action $label")

    @JvmStatic
    fun trackShow(page: String) = onEvent("show $page")

    @JvmStatic
    fun trackClick(button: String) = onEvent("click $button")
}
