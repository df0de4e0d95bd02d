package misc

import android.app.Activity
import app.misc.StatusBarUtils

/** A transparent status bar, with dark icons when [deepColor]. */
fun Activity.setupStatusBar(deepColor: Boolean) = StatusBarUtils.applyStatusBar(this, deepColor)
