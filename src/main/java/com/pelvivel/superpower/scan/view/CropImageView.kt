package com.pelvivel.superpower.scan.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Shows a picture and gives back the part of it inside the crop frame (the whole picture until the frame is moved). */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null

    /** The crop frame, in the picture's pixels. */
    var cropRect: Rect? = null

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        cropRect = Rect(0, 0, bitmap.width, bitmap.height)
        setImageBitmap(bitmap)
    }

    fun getCroppedBitmap(): Bitmap? {
        val source = bitmap ?: return null
        val rect = Rect(cropRect ?: return source)
        if (!rect.intersect(0, 0, source.width, source.height) || rect.isEmpty) return null
        return Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height())
    }
}
