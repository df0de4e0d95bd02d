package app.misc

import com.pelvivel.superpower.app.SuperPowerApplication

/** Whether the app's live wallpaper is the one set. */
object WallpaperState {
    /** Told when the live wallpaper is set or unset. */
    fun interface Listener {
        fun onStateChanged(active: Boolean)
    }

    @JvmStatic
    fun isActive(): Boolean = WallpaperBitmapManager.getInstance().isActive(SuperPowerApplication.getInstance())
}
