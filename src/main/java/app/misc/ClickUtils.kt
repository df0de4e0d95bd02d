package app.misc

import android.view.View
import util.ClickTrigger

/** Drops a click that comes within half a second of the last one on the same view. */
object ClickUtils {
    @JvmStatic
    fun isFastClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = ClickTrigger.getLastClickTime(view)
        if (last != 0L && now - last < 500L) return true
        ClickTrigger.setLastClickTime(view, now)
        return false
    }
}
