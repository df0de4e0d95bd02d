package com.pelvivel.superpower.ui.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.misc.WallpaperState
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.wallpaper.LiveWallpaperService
import misc.showToast

/**
 * A blank page over the main screen that asks the system to set the app's live wallpaper
 * (LiveWallpaperService) unless it is set already, then closes; if it did not get set, a toast says so.
 */
class WFBHEmptyWPAcitity : AppCompatActivity() {
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (!WallpaperState.isActive()) showToast(getString(R.string.wallpaper_fail_toast))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        if (WallpaperState.isActive()) {
            finish()
            return
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, LiveWallpaperService::class.java))
        if (intent.resolveActivity(packageManager) == null) {
            showToast(getString(R.string.wallpaper_fail_toast))
            finish()
            return
        }
        picker.launch(intent)
    }
}
