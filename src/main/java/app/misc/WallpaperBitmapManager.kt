package app.misc

import android.app.Service
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.wallpaper.LiveWallpaperService
import java.lang.ref.WeakReference

/** The live wallpaper's background picture and whether the live wallpaper is set. */
class WallpaperBitmapManager private constructor() {
    private var service: WeakReference<Service>? = null
    private val background: Bitmap by lazy {
        BitmapFactory.decodeResource(SuperPowerApplication.getInstance().resources, R.drawable.wallpaper_default_bg)
    }

    /** The app's live wallpaper is the system's wallpaper. */
    fun isActive(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == LiveWallpaperService::class.java.name
    }

    /** The app's own background picture. */
    fun getDefaultBitmap(): Bitmap = background

    /** The picture the wallpaper draws now: the app's background while the wallpaper service runs. */
    fun getCurrentBitmap(): Bitmap? = if (service?.get() != null) background else null

    /** The wallpaper (not its preview) runs in [service]. */
    fun register(service: Service) {
        this.service = WeakReference(service)
    }

    companion object {
        private val manager by lazy { WallpaperBitmapManager() }

        @JvmStatic
        fun getInstance(): WallpaperBitmapManager = manager
    }
}
