/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package app.misc

import android.widget.Toast
import com.pelvivel.superpower.app.SuperPowerApplication

object ToastUtils {
    @JvmStatic
    fun show(message: String?) {
        Toast.makeText(SuperPowerApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }
}
