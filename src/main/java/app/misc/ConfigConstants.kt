package app.misc

/** The configuration names of [ConfigKeys], as the main screen names them. */
object ConfigConstants {
    object ConfigKeys {
        const val RED_PKG_RISK = app.misc.ConfigKeys.RED_PKG_RISK
    }
}
