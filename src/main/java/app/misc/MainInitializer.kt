package app.misc

import android.content.Intent
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.service.StepService

/** What the main screen starts once it opens: the step counting service. */
object MainInitializer {
    @JvmStatic
    fun init() {
        val app = SuperPowerApplication.getInstance()
        app.startService(Intent(app, StepService::class.java))
    }
}
