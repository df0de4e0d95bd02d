package app.misc

import com.pelvivel.superpower.app.SuperPowerApplication

/** The screen's size in pixels. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = SuperPowerApplication.getInstance().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = SuperPowerApplication.getInstance().resources.displayMetrics.heightPixels

    @JvmStatic
    fun width(): Int = getScreenWidth()

    @JvmStatic
    fun height(): Int = getScreenHeight()
}
