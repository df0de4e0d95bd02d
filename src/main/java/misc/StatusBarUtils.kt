package misc

import android.content.Context

/** The status bar's height, under the name the question dialogs use. */
object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = ScreenUtils.getStatusBarHeight(context)
}
