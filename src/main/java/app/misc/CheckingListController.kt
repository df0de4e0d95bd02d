/*
 * Drives the rows of a check list: each row is a child of the list view at position i, and shows a
 * spinner while checking, then a green passed or red risk text in its place.
 */
package app.misc

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gold.manage.jpgjth.R

/** The list of checks on the Wi-Fi test and speed test screens: row [i] shows checking, then its result. */
class CheckingListController(private val listView: View) {
    /**
     * The list view must be a ViewGroup or the cast throws; an index out of range gives null, so
     * the calls below do nothing.
     */
    private fun row(i: Int): View? = (listView as ViewGroup).getChildAt(i)

    fun showChecking(i: Int) {
        val row = row(i) ?: return
        row.findViewById<View>(R.id.pb_checking).visibility = View.VISIBLE
        row.findViewById<View>(R.id.tv_check_result).visibility = View.GONE
    }

    fun showResult(i: Int, passed: Boolean) {
        val row = row(i) ?: return
        row.findViewById<View>(R.id.pb_checking).visibility = View.GONE
        val result = row.findViewById<TextView>(R.id.tv_check_result)
        result.visibility = View.VISIBLE
        result.setText(if (passed) R.string.check_passed else R.string.check_risk)
        result.setTextColor(ContextCompat.getColor(listView.context, if (passed) R.color.color_01D096 else R.color.color_FF544D))
    }
}
