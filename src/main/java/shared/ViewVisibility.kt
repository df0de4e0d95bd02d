package shared

import android.view.View

/** Shows the view. */
fun View.showVisibility() {
    visibility = View.VISIBLE
}
