package app.misc

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.pm.ShortcutManagerCompat
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication

/** The app's shortcut pinned to the home screen, opening the app as its launcher icon does. */
object ShortcutHelper {
    private const val SHORTCUT_ID = "main"

    @JvmStatic
    fun hasPinnedShortcut(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return false
        return manager.pinnedShortcuts.any { it.id == SHORTCUT_ID }
    }

    /** Asks the launcher to pin the shortcut (the launcher asks the user). */
    @JvmStatic
    fun requestPinShortcut() {
        val context = SuperPowerApplication.getInstance()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        if (!manager.isRequestPinShortcutSupported) return
        val info = ShortcutInfo.Builder(context, SHORTCUT_ID)
            .setShortLabel(context.getString(R.string.app_name))
            .setIcon(Icon.createWithResource(context, R.drawable.ic_placeholder))
            .setIntent(intent)
            .build()
        manager.requestPinShortcut(info, null)
    }

    /** Publishes the app's dynamic shortcuts again (after one of them started the app). */
    @JvmStatic
    fun updateShortcuts() {
        val context = SuperPowerApplication.getInstance()
        ShortcutManagerCompat.updateShortcuts(context, ShortcutManagerCompat.getDynamicShortcuts(context))
    }
}
