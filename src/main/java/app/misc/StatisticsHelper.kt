package app.misc

import android.content.Context
import android.util.Log
import org.json.JSONObject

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
    fun trackEvent(page: String, action: String, label: String?) = onEvent("$page $action $label")

    @JvmStatic
    fun reportEvent(scene: String, page: String, action: String?) = onEvent("$scene $page $action")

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

    @JvmStatic
    fun getInstance(context: Context?): StatisticsHelper = this

    @JvmStatic
    fun onEvent(eventId: String, value: String?) = onEvent("$eventId $value")

    @JvmStatic
    fun onEvent(eventId: String, action: String, label: String?) = onEvent("$eventId $action $label")

    @JvmStatic
    fun track(eventId: String, value: String?) = onEvent(eventId, value)

    @JvmStatic
    fun trackEvent(eventId: String, value: String?) = onEvent(eventId, value)

    @JvmStatic
    fun trackJsonEvent(eventId: String, value: JSONObject) = onEvent(eventId, value.toString())

    @JvmStatic
    fun logEvent(eventId: String, value: String?) = onEvent(eventId, value)

    @JvmStatic
    fun onPageStart(page: String) = onEvent("page $page")

    @JvmStatic
    fun trackPageShow(page: String) = onEvent("page $page")

    @JvmStatic
    fun trackPageShow(page: String, source: String?) = onEvent("page $page", source)

    @JvmStatic
    fun report(eventId: String, action: String?, label: String?) = onEvent("$eventId $action $label")

    /** An ad of [position] was asked for. */
    @JvmStatic
    fun trackAdRequest(position: String) = onEvent("ad request $position")

    /** An ad of [position] showed. */
    @JvmStatic
    fun trackAdShow(position: String) = onEvent("ad show $position")
    @JvmStatic
    fun event(event: String) = onEvent(event)

    @JvmStatic
    fun pageShown(page: String) = onEvent("page $page")

    @JvmStatic
    fun trackDuration(duration: Long, networkType: String, tag: String?) = onEvent("duration $duration $networkType $tag")

    @JvmStatic
    fun trackPage(page: String) = onEvent("page $page")

    @JvmStatic
    fun log(page: String, action: String, label: String?) = onEvent("$page $action $label")

}
