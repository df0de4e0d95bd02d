package app.misc

import androidx.core.content.pm.ShortcutManagerCompat
import com.pelvivel.superpower.app.SuperPowerApplication

/** The app's launcher shortcuts. */
object ShortcutHelper {
    /** Publishes the app's dynamic shortcuts again (after one of them started the app). */
    @JvmStatic
    fun updateShortcuts() {
        val context = SuperPowerApplication.getInstance()
        ShortcutManagerCompat.updateShortcuts(context, ShortcutManagerCompat.getDynamicShortcuts(context))
    }
}
