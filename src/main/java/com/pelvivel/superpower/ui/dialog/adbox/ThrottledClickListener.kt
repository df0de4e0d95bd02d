package com.pelvivel.superpower.ui.dialog.adbox

import android.os.SystemClock
import android.view.View

/** Runs [action] for a click on [view] unless the last one was less than [intervalMs] ago. */
class ThrottledClickListener(
    private val view: View,
    private val intervalMs: Long,
    private val action: () -> Unit
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        action()
    }
}
