package app.misc

import misc.SportRewardItemConfig

/** The scenes' settings by key ("w_n" Wi-Fi signal, "s_r" sport reward); the app ships their defaults. */
object SceneConfigs {
    private val configs = mutableMapOf<String, SceneItemConfig>(
        "w_n" to WifiNetItemConfig(),
        "s_r" to SportRewardItemConfig(),
    )

    @JvmStatic
    fun getConfig(key: String): SceneItemConfig? = configs[key]
}
