package app.misc

import androidx.annotation.StringRes
import com.pelvivel.superpower.app.SuperPowerApplication
import misc.showToast

/** Text helpers over the app's resources. */
object StringUtils {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = SuperPowerApplication.getInstance().getString(resId)

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String =
        SuperPowerApplication.getInstance().getString(resId, *args)

    @JvmStatic
    fun showToast(message: String) = SuperPowerApplication.getInstance().showToast(message)
    /** [value] divided by [divisor], with two decimals (10000 ten-thousandths: "1.00"). */
    @JvmStatic
    fun formatDivided(value: Long, divisor: Long): String = String.format(java.util.Locale.US, "%.2f", value.toDouble() / divisor)

    @JvmStatic
    fun format(@StringRes resId: Int, vararg args: Any?): String = getString(resId, *args)

    /** [value] in units of [divisor] (the balance's ten-thousandths in yuan), two decimals. */
    @JvmStatic
    fun formatCount(value: Long, divisor: Long): String = formatDivided(value, divisor)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = showToast(getString(resId))

    @JvmStatic
    fun formatAmount(value: Long, divisor: Long): String = formatDivided(value, divisor)


    /** The balance [value] (ten-thousandths) in yuan, as the home tab shows it. */
    @JvmStatic
    fun formatTotal(value: Long, divisor: Int): String = formatDivided(value, divisor.toLong())
}
