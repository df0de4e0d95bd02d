package app.misc

import android.util.Log

/** The splash screen's log (debug builds): what the splash ad and its clicks did. */
object SplashLog {
    private var enabled = false

    @JvmStatic
    fun init() {
        enabled = true
    }

    @JvmStatic
    fun log(message: String) {
        if (enabled) Log.d("Splash", message)
    }
}
