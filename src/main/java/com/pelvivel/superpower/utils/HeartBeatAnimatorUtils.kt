/*
 * Registers itself on the lifecycle it is given when constructed, and cancels the running
 * animation when that lifecycle is destroyed. Each instance runs at most one animation, because
 * every start cancels the previous one first. start and bind do the same as startAnimation, and
 * release does the same as cancel.
 */
package com.pelvivel.superpower.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Makes a button beat like a heart (grow and shrink, over and over) until its screen goes away. */
class HeartBeatAnimatorUtils(lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var animator: AnimatorSet? = null

    init {
        lifecycle.addObserver(this)
    }

    fun startAnimation(view: View) {
        cancel()
        val x = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f)
        val y = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f)
        // The repeat is set on each animator because it is not set on the set; the set's 800 ms
        // duration becomes each child's cycle length.
        listOf(x, y).forEach { it.repeatCount = ValueAnimator.INFINITE }
        animator = AnimatorSet().apply {
            duration = 800L
            playTogether(x, y)
            start()
        }
    }

    fun start(view: View) = startAnimation(view)

    fun bind(view: View) = startAnimation(view)

    fun release() = cancel()

    fun cancel() {
        animator?.cancel()
        animator = null
    }

    override fun onDestroy(owner: LifecycleOwner) = cancel()
}
