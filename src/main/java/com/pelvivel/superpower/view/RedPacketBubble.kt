package com.pelvivel.superpower.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A red packet floating on the home tab. Once taken ([updateType]) it is loading again for a
 * while ([isLoading]) and shows faded until the next one is ready.
 */
class RedPacketBubble @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** 0 opened, 1 charged: what the user last did with it. */
    var type: Int = -1
        private set
    private var readyAt = 0L
    private var floating: ObjectAnimator? = null

    fun isLoading(): Boolean = SystemClock.elapsedRealtime() < readyAt

    fun updateType(type: Int) {
        this.type = type
        readyAt = SystemClock.elapsedRealtime() + LOADING_MILLIS
        alpha = 0.5f
        postDelayed({ alpha = 1f }, LOADING_MILLIS)
    }

    /** Floats up and down. */
    fun playAnim() {
        if (floating?.isRunning == true) return
        floating = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -12f, 0f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    /** Floats while [lifecycle] is started. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = playAnim()
            override fun onStop(owner: LifecycleOwner) {
                floating?.cancel()
            }
        })
    }

    companion object {
        const val LOADING_MILLIS = 30_000L
    }
}
