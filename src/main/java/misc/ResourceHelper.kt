/*
 * Reads dimension resources through the application context, as pixel values for the current
 * display.
 */
package misc

import androidx.annotation.DimenRes
import com.pelvivel.superpower.app.SuperPowerApplication

/** The app's resources by id. */
object ResourceHelper {
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = SuperPowerApplication.getInstance().resources.getDimension(id)
}
