package app.misc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Views drawn into bitmaps. */
object ViewBitmapUtils {
    /** [view] laid out at its own size (at most the screen's width) and drawn into a new bitmap. */
    @JvmStatic
    fun toBitmap(view: View): Bitmap {
        val width = view.resources.displayMetrics.widthPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(maxOf(1, view.measuredWidth), maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
