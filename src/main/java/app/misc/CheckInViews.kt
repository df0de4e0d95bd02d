package app.misc

import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import com.pelvivel.superpower.app.SuperPowerApplication
import java.util.Locale

/** The size of the dimension resource this id names, in pixels. */
fun @receiver:DimenRes Int.dimenToPx(): Int = SuperPowerApplication.getInstance().resources.getDimensionPixelSize(this)

/** An amount in parts of [unit] (10000: ten-thousandths of a yuan) as yuan with two decimals. */
fun Long.formatAmount(unit: Long): String = String.format(Locale.US, "%.2f", this.toDouble() / unit)

/** Whether the view shows (hidden views take no space). */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Marks a day's label as checked in. */
fun TextView.markChecked() {
    isSelected = true
}
