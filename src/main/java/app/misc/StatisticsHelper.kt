package app.misc

import android.util.Log

/** Counts the app's events for its statistics; here they go to the log. */
object StatisticsHelper {
    @JvmStatic
    fun onEvent(eventId: String) {
        Log.d("Statistics", "event $eventId")
    }
}
