package misc

import android.app.Activity
import android.content.Context
import app.misc.UserPrefs
import com.pelvivel.superpower.app.SuperPowerApplication
import util.showAdOnClose

/** The ad that pops up once a day after a red packet was collected. */
object PopupManager {
    private val prefs
        get() = SuperPowerApplication.getInstance().getSharedPreferences("popup", Context.MODE_PRIVATE)

    /** Whether today's popup is still to be shown. */
    @JvmStatic
    fun canShow(): Boolean = prefs.getString("shown_day", "") != UserPrefs.today()

    /** Shows today's popup ad of [sid]. */
    @JvmStatic
    fun show(activity: Activity?, sid: String) {
        prefs.edit().putString("shown_day", UserPrefs.today()).apply()
        showAdOnClose(activity, sid, "", {}, null)
    }
}
