package app.misc

import android.view.View

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Shows the view, or hides it (taking no space) when [visible] is false. */
@JvmOverloads
fun View.visible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Hides the view (taking no space). */
fun View.hide() {
    visibility = View.GONE
}
