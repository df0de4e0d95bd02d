package misc

import android.view.View

/** Shows or hides the view (hidden views take no space). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.show() = setVisible(true)
