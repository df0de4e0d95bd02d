package app.misc

import misc.SettingsPrefs

/** Rules every scene shares: its setting is on and the user allows pop-up windows. */
object SceneRules {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun isSceneAvailable(config: SceneItemConfig, sceneName: String): Boolean =
        config.enabled && SettingsPrefs.isWindowOn()
}
