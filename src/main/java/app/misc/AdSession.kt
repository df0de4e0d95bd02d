package app.misc

/** The home tab's ads: loaded ahead while the tab is shown, let go when it is left. */
object AdSession {
    @JvmStatic
    var isActive: Boolean = false
        private set

    @JvmStatic
    fun setActive(active: Boolean) {
        isActive = active
    }

    @JvmStatic
    fun load() {
        if (isActive) AdManager.preload()
    }

    @JvmStatic
    fun release() {
        isActive = false
    }
}
