package app.misc

import android.app.KeyguardManager
import android.content.Context

/** The lock screen's state. */
object LockScreenUtils {
    /** The screen is locked (the keyguard shows). */
    @JvmStatic
    fun isLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
