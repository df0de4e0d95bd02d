package app.misc

/** Whether a screen is waiting on a slow step (the camera opening, an ad), and which screens were shown. */
object ProgressTracker {
    @JvmStatic
    var isLoading = false
        private set

    @JvmStatic
    var shownCount = 0
        private set

    @JvmStatic
    fun showLoading() {
        isLoading = true
    }

    @JvmStatic
    fun hideLoading() {
        isLoading = false
    }

    /** A screen that ends a task (e.g. the scan result) was shown: nothing is loading any more. */
    @JvmStatic
    fun track() {
        shownCount++
        isLoading = false
    }
}
