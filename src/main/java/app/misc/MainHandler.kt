package app.misc

import android.os.Handler
import android.os.Looper

/** Runs work later on the main thread. */
class MainHandler private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs [block] after [delayMillis]; the runnable handed back cancels it through [removeCallbacks]. */
    fun postDelayed(delayMillis: Long, block: () -> Unit): Runnable =
        Runnable(block).also { handler.postDelayed(it, delayMillis) }

    fun removeCallbacks(runnable: Runnable) = handler.removeCallbacks(runnable)

    companion object {
        private val handlerInstance by lazy { MainHandler() }

        @JvmStatic
        fun getInstance(): MainHandler = handlerInstance
    }
}
