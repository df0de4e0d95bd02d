package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** One scene screen the app may open from outside: whether it may show now, and how it is started. */
abstract class BaseSceneHandler {
    protected val context: Context get() = SuperPowerApplication.getInstance()

    abstract fun check(): Boolean

    abstract fun startScene()

    abstract fun getSceneName(): String
}
