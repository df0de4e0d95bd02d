package app.misc

import android.graphics.Bitmap
import android.util.Base64
import java.net.URLEncoder

/** Turns a picture into what the recognition server is sent, and turns pictures upright. */
object ImageRecognizer {
    @JvmStatic
    fun getRotation(path: String): Int = BitmapUtils.getRotation(path)

    @JvmStatic
    fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap = BitmapUtils.rotate(angle, bitmap)

    /**
     * Encodes [image] as base64 (after [prefix]; URL-encoded when [urlEncode]) and hands it to [onSuccess]
     * with the picture's size in bytes; an empty picture goes to [onFailure].
     */
    @JvmStatic
    fun recognize(image: ByteArray, prefix: String, urlEncode: Boolean, onSuccess: (String, Int) -> Unit, onFailure: () -> Unit) {
        if (image.isEmpty()) {
            onFailure()
            return
        }
        val base64 = prefix + Base64.encodeToString(image, Base64.NO_WRAP)
        onSuccess(if (urlEncode) URLEncoder.encode(base64, "UTF-8") else base64, image.size)
    }
}
