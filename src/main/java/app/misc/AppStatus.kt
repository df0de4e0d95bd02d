package app.misc

/** Whether the app's main screen is in the background (paused). */
object AppStatus {
    @JvmStatic
    var isPaused: Boolean = false
}
