package app.misc

import java.io.File

object FileUtils {
    /** The file's bytes, or null when it can't be read. */
    @JvmStatic
    fun readBytes(path: String): ByteArray? = runCatching { File(path).readBytes() }.getOrNull()
}
