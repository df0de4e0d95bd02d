/*
 * Reads pixel sizes from display metrics, either the application's or a given context's, and
 * converts dp to pixels. The no-argument methods and their short aliases all read the
 * application's metrics.
 */
package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication
import android.util.TypedValue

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

    /**
     * The result is not rounded. For example, 10 dp at density 3 gives 30f, so callers round it if
     * they need whole pixels.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /**
     * These overloads follow the passed context's resources rather than the application's.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun screenWidth(): Int = getScreenWidth()

    /** The screen's height, as a distance to slide views by. */
    @JvmStatic
    fun screenHeight(): Float = getScreenHeight().toFloat()
}
