package app.misc

import com.pelvivel.superpower.app.SuperPowerApplication

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = SuperPowerApplication.getInstance().resources.displayMetrics.widthPixels
}
