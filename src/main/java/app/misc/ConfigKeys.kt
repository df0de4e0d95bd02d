/*
 * Holds the names of the server configurations as constants. The nested objects only repeat these
 * same strings under other paths.
 */
package app.misc

/** Names of the configurations the server hands the app (kept by [ConfigRepository]). */
object ConfigKeys {
    const val RED_PKG_RISK = "red_pkg_risk"
    const val CHAONENG_CONFIG = "chaoneng_config"
    const val SPLASH_RISK = "splash_risk"

    /**
     * Each alias is defined from the top-level constant, so changing one top-level value changes
     * every path that names it.
     */
    object Key {
        const val RED_PKG_RISK = ConfigKeys.RED_PKG_RISK
        const val CHAONENG_CONFIG = ConfigKeys.CHAONENG_CONFIG
        const val SPLASH_RISK = ConfigKeys.SPLASH_RISK
    }

    object RedPacket {
        const val RED_PKG_RISK = ConfigKeys.RED_PKG_RISK
    }

    object Keys {
        const val RED_PKG_RISK = ConfigKeys.RED_PKG_RISK
    }

    object Scene {
        const val RED_PKG_RISK = ConfigKeys.RED_PKG_RISK
    }

    object Timing {
        const val RED_PKG_RISK = ConfigKeys.RED_PKG_RISK
    }
}
