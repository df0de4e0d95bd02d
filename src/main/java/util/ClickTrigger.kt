package util

import android.view.View
import com.gold.manage.jpgjth.R

/** Remembers, on each view, when it was last clicked (to drop repeated clicks). */
object ClickTrigger {
    @JvmStatic
    fun getLastClickTime(view: View): Long = view.getTag(R.id.last_click_time) as? Long ?: 0L

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) = view.setTag(R.id.last_click_time, time)
}
