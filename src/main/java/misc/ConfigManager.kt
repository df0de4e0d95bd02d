package misc

import app.misc.SceneConfigs

/** The scenes' settings by key (see SceneConfigs). */
object ConfigManager {
    @JvmStatic
    fun get(key: String): Any? = SceneConfigs.getConfig(key)
}
