package com.pelvivel.superpower.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.misc.DialogCallback
import app.misc.RedPacketConfig
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import misc.countDownFlow
import kotlin.random.Random

/**
 * The red packet rain the home tab opens: while the countdown runs a red packet falls each
 * second, and each one tapped is caught. When time is up a catch opens a red packet the way the
 * home tab opens one (CommonRedPacketOpenDialog grants and shows the reward); with none caught
 * the screen closes.
 */
class CNDCGJRedPkgRainActivity : BaseActivity() {

    private lateinit var field: FrameLayout
    private var caught = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_pkg_rain)
        field = findViewById(R.id.fl_rain)
        val timeText = findViewById<TextView>(R.id.tv_rain_time)
        findViewById<View>(R.id.iv_rain_close).setOnClickListener { finish() }
        countDownFlow(RAIN_SECONDS, 1000L).onEach { left ->
            timeText.text = getString(R.string.red_pkg_rain_time_down, left)
            if (left > 0) dropPacket() else endRain()
        }.launchIn(lifecycleScope)
    }

    private fun dropPacket() {
        val size = resources.getDimensionPixelSize(R.dimen.red_pkg_rain_packet)
        val packet = ImageView(this).apply { setImageResource(R.drawable.red_pkg_rain_packet) }
        field.addView(packet, FrameLayout.LayoutParams(size, size))
        packet.translationX = Random.nextInt(maxOf(1, field.width - size)).toFloat()
        packet.setOnClickListener {
            caught++
            field.removeView(it)
        }
        packet.animate().translationY(field.height.toFloat()).setDuration(FALL_MILLIS)
            .withEndAction { field.removeView(packet) }
    }

    private fun endRain() {
        field.removeAllViews()
        if (caught == 0) {
            finish()
            return
        }
        val dialog = CommonRedPacketOpenDialog.newInstance(RedPacketConfig.rewardType(), "")
        dialog.setCloseListener(object : DialogCallback() {
            override fun onDismiss() = finish()
        })
        dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
    }

    companion object {
        const val RAIN_SECONDS = 10
        const val FALL_MILLIS = 3000L
    }
}
