package app.misc

/** The permissions asked for before, kept so that a denied one leads to the settings page next time. */
object PermissionCache {
    fun cachedPermissions(): Array<String> =
        PrefsStore.getCachedText().split(",").filter { it.isNotEmpty() }.toTypedArray()

    fun saveCachedPermissions(permissions: Array<String>) = PrefsStore.setCachedText(permissions.joinToString(","))
}

val prefs = PermissionCache
