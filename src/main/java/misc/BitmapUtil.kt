/*
 * Draws dark grey 12sp text centred on a transparent 78 by 78 pixel bitmap.
 */
package misc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

object BitmapUtil {
    private const val SIZE = 78

    /** A square icon-sized bitmap with [text] written in its middle. */
    @JvmStatic
    fun textToBitmap(text: String, context: Context): Bitmap {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.DKGRAY
            textSize = 12f * context.resources.displayMetrics.scaledDensity
            textAlign = Paint.Align.CENTER
        }
        // This baseline centres the glyphs vertically: with ascent -11 and descent 3, y is 39 + 4
        // = 43. Text wider than 78 px is cut at the edges.
        val y = SIZE / 2f - (paint.descent() + paint.ascent()) / 2f
        Canvas(bitmap).drawText(text, SIZE / 2f, y, paint)
        return bitmap
    }
}
