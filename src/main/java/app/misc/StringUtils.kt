package app.misc

import android.widget.Toast
import androidx.annotation.StringRes
import com.pelvivel.superpower.app.SuperPowerApplication

object StringUtils {
    @JvmStatic
    fun getString(@StringRes id: Int): String = SuperPowerApplication.getInstance().getString(id)

    @JvmStatic
    fun showToast(message: String) = Toast.makeText(SuperPowerApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
}
