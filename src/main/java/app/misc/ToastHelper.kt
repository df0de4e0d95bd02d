package app.misc

import android.content.Context
import misc.showToast

object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String) = context.showToast(message)

    /** The screen's size in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = ScreenUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = ScreenUtils.getScreenHeight(context)
}
