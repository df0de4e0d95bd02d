package app.misc

import android.graphics.Bitmap
import com.pelvivel.superpower.app.SuperPowerApplication
import java.io.ByteArrayOutputStream
import java.io.File

/** The scan screen's picture files. */
object ImageFiles {
    /** A new file (named [prefix] and the time) in the app's pictures folder, or null when it can't be made. */
    @JvmStatic
    fun createImageFile(prefix: String): File? = runCatching {
        val dir = File(SuperPowerApplication.getInstance().cacheDir, "pictures").apply { mkdirs() }
        File.createTempFile(prefix + System.currentTimeMillis() + "_", ".jpg", dir)
    }.getOrNull()

    @JvmStatic
    fun readFileBytes(path: String): ByteArray? = FileUtils.readBytes(path)

    /** The picture as JPEG bytes. */
    @JvmStatic
    fun bitmapToBytes(bitmap: Bitmap): ByteArray = ByteArrayOutputStream().also {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()
}
