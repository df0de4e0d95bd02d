package com.pelvivel.superpower.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.misc.AdCallback
import app.misc.StringDecoder
import com.ad.FLAdLoader

/** The splash ad shown before a scene screen: the ad shows, and once it closes the screen leaves. */
class WAZLSceneSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FLAdLoader.showAd(this, StringDecoder.decode(""), object : AdCallback() {
            override fun onAdClosed() = finish()
        })
    }
}
