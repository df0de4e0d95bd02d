package app.misc

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the screens that count red packets that one more was opened (an ad was watched for it).
 * A listener is told under both names its callers use ([Listener.onChanged], [Listener.onShow]).
 */
object AdShowRegistry {
    interface Listener {
        fun onChanged() {}
        fun onShow() {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    @JvmStatic
    val instance: AdShowRegistry get() = this

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun register(listener: Listener) = addListener(listener)

    @JvmStatic
    fun notifyChanged() = listeners.forEach {
        it.onChanged()
        it.onShow()
    }
}
