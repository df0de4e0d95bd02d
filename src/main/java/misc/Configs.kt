package misc

/** The configuration names under the name the extra red packet dialog uses. */
object Configs {
    object ConfigKeys {
        const val RED_PKG_RISK = app.misc.ConfigKeys.RED_PKG_RISK
    }
}
