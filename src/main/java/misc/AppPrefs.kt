/*
 * Keeps the scene's show time and show count in preferences through PreferenceDelegate, both
 * starting at 0. The time can only be written here, while the count is read and written.
 */
package misc

import app.misc.PreferenceDelegate

/** The emergency withdrawal scene's showings. */
object AppPrefs {
    private var showTime: Long by PreferenceDelegate("emergency_withdrawal_show_time", 0L)
    private var showCount: Int by PreferenceDelegate("emergency_withdrawal_show_count", 0)

    @JvmStatic
    fun setEmergencyWithdrawalShowTime(time: Long) {
        showTime = time
    }

    @JvmStatic
    fun getEmergencyWithdrawalShowCount(): Int = showCount

    @JvmStatic
    fun setEmergencyWithdrawalShowCount(count: Int) {
        showCount = count
    }
}
