package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/**
 * Today's red packets: how many were opened and how many a day allows (the configuration
 * "red_pkg_limit", 20 when the server sent none). A new day starts again from none.
 */
object RedPacketTaskState {
    private const val DEFAULT_LIMIT = 20

    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("red_packet_task", Context.MODE_PRIVATE)

    @JvmStatic
    fun getTotalCount(): Int = SuperPowerApplication.getInstance()
        .getSharedPreferences("app_config", Context.MODE_PRIVATE).getInt("red_pkg_limit", DEFAULT_LIMIT)

    @JvmStatic
    fun getCurrentCount(): Int = if (sp.getString("day", null) == UserPrefs.today()) sp.getInt("opened", 0) else 0

    /** One more red packet was opened today. */
    @JvmStatic
    fun addOpened() {
        sp.edit().putString("day", UserPrefs.today()).putInt("opened", getCurrentCount() + 1).apply()
        AdShowRegistry.instance.notifyShown()
    }

    /** Red packets left today. */
    @JvmStatic
    fun leftCount(): Int = (getTotalCount() - getCurrentCount()).coerceAtLeast(0)

    @JvmStatic
    fun completedCount(): Int = getCurrentCount()

    @JvmStatic
    fun totalCount(): Int = getTotalCount()

    @JvmStatic
    fun currentCount(): Int = getCurrentCount()

    @JvmStatic
    fun targetCount(): Int = getTotalCount()
}
