/*
 * Adds one to a count kept in the "ad_stats" preferences, reading 0 when none is stored yet.
 */
package misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** Counts the excitation reward ads watched. */
object AdStats {
    @JvmStatic
    fun record() {
        val sp = SuperPowerApplication.getInstance().getSharedPreferences("ad_stats", Context.MODE_PRIVATE)
        sp.edit().putInt("excitation_count", sp.getInt("excitation_count", 0) + 1).apply()
    }
}
