package app.misc

/** Loads the ads the main screen's tabs will show ahead of time. */
class PreloadManager private constructor() {
    fun start() = AdManager.preload()

    companion object {
        private val manager by lazy { PreloadManager() }

        @JvmStatic
        fun getInstance(): PreloadManager = manager
    }
}
