package app.misc

import android.graphics.drawable.Drawable
import android.widget.ImageView

object ImageViewUtils {
    /** What [view] shows now (to keep while a new picture loads). */
    @JvmStatic
    fun getDrawable(view: ImageView): Drawable? = view.drawable
}
