/*
 * Closes a stream quietly: null is skipped, and an IOException is printed instead of thrown.
 */
package misc

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
