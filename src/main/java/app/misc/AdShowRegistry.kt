package app.misc

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the screens that count red packets that one more was opened. */
object AdShowRegistry {
    interface Listener {
        fun onChanged()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun notifyChanged() = listeners.forEach { it.onChanged() }
}
