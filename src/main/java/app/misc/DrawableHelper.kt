package app.misc

import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.pelvivel.superpower.app.SuperPowerApplication

/** The app's resources by id, and event helpers for the app's services and dialogs. */
object DrawableHelper {
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = SuperPowerApplication.getInstance().resources.getDimension(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int =
        SuperPowerApplication.getInstance().resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(SuperPowerApplication.getInstance(), id)

    /** Lets [subscriber]'s @Subscribe methods receive the app's events. */
    @JvmStatic
    fun register(subscriber: Any) = EventBusHelper.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = EventBusHelper.unregister(subscriber)
    @JvmStatic
    fun dimenPixels(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun dimenToPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    /** A dimension resource in whole pixels. */
    @JvmStatic
    fun getDimen(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    /** [dp] in pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * SuperPowerApplication.getInstance().resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat())
}
