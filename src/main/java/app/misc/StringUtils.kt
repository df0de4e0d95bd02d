package app.misc

import androidx.annotation.StringRes
import com.pelvivel.superpower.app.SuperPowerApplication

/** Text helpers over the app's resources. */
object StringUtils {
    @JvmStatic
    fun getString(@StringRes resId: Int): String = SuperPowerApplication.getInstance().getString(resId)
}
