package app.misc

/** Names of the configurations the server hands the app (kept by [ConfigRepository]). */
object ConfigKeys {
    const val RED_PKG_RISK = "red_pkg_risk"
    const val CHAONENG_CONFIG = "chaoneng_config"

    object Key {
        const val RED_PKG_RISK = ConfigKeys.RED_PKG_RISK
        const val CHAONENG_CONFIG = ConfigKeys.CHAONENG_CONFIG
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
