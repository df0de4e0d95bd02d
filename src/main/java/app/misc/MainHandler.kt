package app.misc

import android.os.Handler
import android.os.Looper

/** Runs work later on the main thread. */
class MainHandler private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }

    companion object {
        private val handlerInstance by lazy { MainHandler() }

        @JvmStatic
        fun getInstance(): MainHandler = handlerInstance
    }
}
