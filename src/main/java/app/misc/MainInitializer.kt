package app.misc

import android.content.Intent
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.service.NotificationService
import com.pelvivel.superpower.service.StepService

/** What the main screen starts once it opens: the step counting service and the resident notification. */
object MainInitializer {
    @JvmStatic
    fun init() {
        val app = SuperPowerApplication.getInstance()
        app.startService(Intent(app, StepService::class.java))
        app.startService(Intent(app, NotificationService::class.java))
    }
}
