package app.misc

import android.content.Context
import android.util.TypedValue
import com.pelvivel.superpower.app.SuperPowerApplication

/** The screen's size in pixels. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(): Int = SuperPowerApplication.getInstance().resources.displayMetrics.widthPixels

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    @JvmStatic
    fun getScreenHeight(): Int = SuperPowerApplication.getInstance().resources.displayMetrics.heightPixels

    @JvmStatic
    fun width(): Int = getScreenWidth()

    @JvmStatic
    fun height(): Int = getScreenHeight()
}
