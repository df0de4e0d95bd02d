package app.misc

import android.content.pm.ApplicationInfo
import com.pelvivel.superpower.app.SuperPowerApplication

/** The build the app runs as. */
object BuildEnv {
    /** A debuggable build. */
    @JvmStatic
    fun isDebug(): Boolean = SuperPowerApplication.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
