package app.misc

import android.util.Log

/** Counts the app's events for its statistics; here they go to the log. */
object StatisticsHelper {
    @JvmStatic
    fun onEvent(eventId: String) {
        Log.d("Statistics", "event $eventId")
    }

    @JvmStatic
    fun reportShow(page: String) = trackShow(page)

    @JvmStatic
    fun reportClick(button: String) = trackClick(button)

    @JvmStatic
    fun trackEvent(page: String, action: String, label: String) = onEvent("$page $action $label")

    @JvmStatic
    fun reportEvent(scene: String, page: String, action: String) = onEvent("$scene $page $action")

    @JvmStatic
    fun onCEntrySceneDialogShow(scene: String, dialog: String) = onEvent("show $scene $dialog")

    @JvmStatic
    fun onCEntrySceneDialogClick(scene: String, dialog: String, button: String) = onEvent("click $scene $dialog $button")

    @JvmStatic
    fun trackEvent(event: String) = onEvent(event)

    @JvmStatic
    fun trackShow(page: String) = onEvent("show $page")

    @JvmStatic
    fun trackClick(button: String) = onEvent("click $button")
}
