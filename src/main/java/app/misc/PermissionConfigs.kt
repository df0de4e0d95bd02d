package app.misc

import android.Manifest
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication

/** The permission the home tab asks for to count steps. */
object StepPermissionConfig {
    @JvmStatic
    val permissions: Array<String> = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)

    @JvmStatic
    fun getTitle(): String = SuperPowerApplication.getInstance().getString(R.string.sidebar_permission_sport)

    @JvmStatic
    val description: String get() = SuperPowerApplication.getInstance().getString(R.string.sport_permission_desc)

    @JvmStatic
    val rationale: String get() = description
}

/** The permission the home tab asks for to tell walking apart (physical activity). */
object ActivityPermissionConfig {
    @JvmStatic
    val permissions: Array<String> = arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)

    @JvmStatic
    fun getTitle(): String = SuperPowerApplication.getInstance().getString(R.string.activity_permission_name)

    @JvmStatic
    val description: String get() = SuperPowerApplication.getInstance().getString(R.string.activity_permission_rationale)

    @JvmStatic
    val rationale: String get() = description
}
