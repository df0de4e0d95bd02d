package misc

import app.misc.CashPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One day of the new-user cash plan: its share of the cash and whether it has opened yet. */
data class CashItem(val day: Int, val amount: Int, val open: Boolean)

/**
 * The new-user cash plan the user picked (3, 7 or 14 days): the cash is shared out over its
 * days, day 1 opens when the plan is picked and one more day opens each day after; the value is
 * what the open days hold.
 */
object CashRepository {
    const val TOTAL = 1000
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    private val items = MutableStateFlow<List<CashItem>>(emptyList())
    private val openTotal = MutableStateFlow(0)

    @JvmStatic
    fun prepare() {
        val days = CashPrefs.instance.getDay()
        val picked = CashPrefs.instance.getDayTime()
        val elapsed = if (picked == 0L) -1 else ((System.currentTimeMillis() - picked) / DAY_MILLIS).toInt()
        val list = (1..days).map { day ->
            val share = TOTAL / days + if (day == days) TOTAL % days else 0
            CashItem(day, share, day - 1 <= elapsed)
        }
        items.value = list
        openTotal.value = list.filter { it.open }.sumOf { it.amount }
    }

    @JvmStatic
    fun observeItems(): StateFlow<List<CashItem>> = items

    @JvmStatic
    fun observeValue(): StateFlow<Int> = openTotal
}
