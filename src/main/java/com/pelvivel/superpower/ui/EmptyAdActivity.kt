package com.pelvivel.superpower.ui

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pelvivel.superpower.ui.main.MainActivity

/**
 * The blank page a click on the splash ad leaves behind (the splash closes itself): when the user
 * comes back from the ad, it opens the main screen and closes.
 */
class EmptyAdActivity : AppCompatActivity() {
    override fun onRestart() {
        super.onRestart()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
