package misc

import android.view.View

/** Drops a second click that comes too soon after the first (double taps). */
object ClickGuard {
    private const val MIN_INTERVAL = 500L
    private var lastClick = 0L

    @JvmStatic
    fun isFastClick(view: View?): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        val fast = now - lastClick < MIN_INTERVAL
        lastClick = now
        return fast
    }
}
