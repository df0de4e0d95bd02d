package app.misc

import androidx.fragment.app.FragmentActivity
import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdInteractionListener
import com.pelvivel.superpower.ui.dialog.common.CheckInGetRedPacketDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The daily check-in: one a day, in runs of seven days; a missed day starts the run again. Each
 * check-in grants that day's amount after its reward ad, kept per user in [BalanceStore].
 */
object CheckInManager {
    /** The amounts granted on days 1 to 7 of a run, and the ones shown ahead (ten-thousandths of a yuan). */
    private val AMOUNTS_REAL = listOf(3000L, 3000L, 5000L, 5000L, 8000L, 8000L, 20000L)
    private val AMOUNTS_SHOWN = listOf(5000L, 5000L, 8000L, 8000L, 10000L, 10000L, 50000L)

    private fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))

    @JvmStatic
    fun today(): String = format(System.currentTimeMillis())

    @JvmStatic
    fun yesterday(): String = format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis)

    @JvmStatic
    fun isCheckedInToday(): Boolean =
        BalanceStore.getInstance().getCheckInRecords(UserPrefs.userId).lastOrNull() == today()

    /** Makes the week's amounts known to the check-in dialog, then runs [then]. */
    @JvmStatic
    fun refreshCheckInInfo(then: () -> Unit) {
        CheckInInfo.setCurrent(CheckInInfo(AMOUNTS_REAL, AMOUNTS_SHOWN))
        then()
    }

    /**
     * Checks today in: once the reward ad rewarded, the day is kept, its amount added to the balance and
     * shown in [CheckInGetRedPacketDialog]. Refused (false) when today is checked in already.
     */
    @JvmStatic
    fun checkIn(activity: FragmentActivity?, listener: AdListener?): Boolean {
        activity ?: return false
        if (isCheckedInToday()) return false
        FLAdLoader.showRewardAd(activity, StringDecoder.decode(""), object : FunAdInteractionListener {
            override fun onRewardedVideo(sid: String?) {
                val amount = grantToday() ?: return
                CheckInGetRedPacketDialog.newInstance(amount).apply { listener?.let { setCallback(it) } }
                    .show(activity.supportFragmentManager, System.currentTimeMillis().toString())
            }
        })
        return true
    }

    /** Keeps today in the run and adds its amount to the balance; null when today is checked in already. */
    @JvmStatic
    fun grantToday(): Long? {
        if (isCheckedInToday()) return null
        val userId = UserPrefs.userId
        val records = BalanceStore.getInstance().getCheckInRecords(userId) + today()
        BalanceStore.getInstance().setCheckInRecords(userId, records)
        val amount = AMOUNTS_REAL[records.size - 1]
        UserPrefs.addBalance(amount)
        return amount
    }
}
