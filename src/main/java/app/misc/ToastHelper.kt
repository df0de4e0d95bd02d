/*
 * Hands a message to the context's showToast extension so it is shown.
 */
package app.misc

import android.content.Context
import misc.showToast

object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String) = context.showToast(message)
}
