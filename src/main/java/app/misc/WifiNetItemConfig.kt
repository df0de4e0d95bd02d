package app.misc

/** The Wi-Fi signal scene's settings. */
class WifiNetItemConfig(enabled: Boolean = true, intervalMinutes: Int = 60, maxCount: Int = 3) :
    SceneItemConfig(enabled, intervalMinutes, maxCount)
