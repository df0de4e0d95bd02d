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
}
