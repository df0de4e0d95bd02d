package app.misc

/** What a screen hears about a full-screen ad it asked [AdManager] to show; each event is optional. */
interface AdCallback {
    fun onAdRewarded() {}
    fun onAdFailed() {}
    fun onAdClose() {}
}
