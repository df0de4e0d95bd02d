package misc

import android.util.Log

/** The app's log under the tag last set. */
object AppLogger {
    private var tag = "App"

    @JvmStatic
    fun tag(tag: String) {
        this.tag = tag.ifEmpty { "App" }
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(tag, message)
    }
}
