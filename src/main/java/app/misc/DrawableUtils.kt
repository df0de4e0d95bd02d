package app.misc

import android.graphics.drawable.Drawable
import android.widget.ImageView

object DrawableUtils {
    /** What the image view shows now, or null. */
    @JvmStatic
    fun getDrawable(view: ImageView): Drawable? = view.drawable
}
