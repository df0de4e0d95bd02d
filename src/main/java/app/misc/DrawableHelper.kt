package app.misc

import androidx.annotation.DimenRes
import com.pelvivel.superpower.app.SuperPowerApplication

/** The app's resources by id. */
object DrawableHelper {
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = SuperPowerApplication.getInstance().resources.getDimension(id)

    @JvmStatic
    fun dimenPixels(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun dimenToPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int =
        SuperPowerApplication.getInstance().resources.getDimensionPixelSize(id)
}
