package app.misc

/** Whether the app may ask to pin its shortcut to the home screen (the server's "shortcut_disabled"). */
object ShortcutConfig {
    @JvmStatic
    fun isDisabled(): Boolean = UserPrefs.sp.getBoolean("shortcut_disabled", false)
}
