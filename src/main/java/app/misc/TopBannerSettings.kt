package app.misc

/** The live wallpaper's top banner (steps, distance, red packet countdown): shown until the user closes it. */
object TopBannerSettings {
    @JvmStatic
    fun isEnabled(): Boolean = UserPrefs.sp.getBoolean("wallpaper_top_banner", true)

    @JvmStatic
    fun setEnabled(enabled: Boolean) = UserPrefs.sp.edit().putBoolean("wallpaper_top_banner", enabled).apply()
}
