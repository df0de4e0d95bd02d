package app.misc

import android.widget.Toast
import androidx.annotation.StringRes
import com.pelvivel.superpower.app.SuperPowerApplication

/** Text helpers over the app's resources. */
object StringUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = SuperPowerApplication.getInstance().getString(id)

    @JvmStatic
    fun showToast(message: String) = Toast.makeText(SuperPowerApplication.getInstance(), message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg args: Any?): String =
        SuperPowerApplication.getInstance().getString(resId, *args)
}
