package app.misc

/**
 * Screens that want to know when an ad was shown, to redraw the progress an ad moves on. A listener
 * is told under both names its callers use ([Listener.onShow], [Listener.onChanged]).
 */
class AdShowRegistry private constructor() {
    interface Listener {
        fun onShow() {}
        fun onChanged() {}
    }

    private val listeners = mutableListOf<Listener>()

    fun register(listener: Listener) {
        listeners.add(listener)
    }

    fun unregister(listener: Listener) {
        listeners.remove(listener)
    }

    /** An ad was shown: every listener is told. */
    fun notifyShown() = listeners.toList().forEach {
        it.onShow()
        it.onChanged()
    }

    companion object {
        @JvmStatic
        val instance: AdShowRegistry by lazy { AdShowRegistry() }

        @JvmStatic
        fun addListener(listener: Listener) = instance.register(listener)

        @JvmStatic
        fun removeListener(listener: Listener) = instance.unregister(listener)
    }
}
