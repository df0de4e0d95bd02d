/*
 * Holds one hidden packet image. On startFly it moves the packet over 600 ms by the gap between
 * its window position and the target's, then hides it and calls the arrive and finish listeners in
 * that order. Each listener slot keeps only the last listener set.
 */
package com.pelvivel.superpower.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.gold.manage.jpgjth.R

/** A red packet that flies from this view to a target view; it says when it arrives and when it is done. */
class RedPacketFlyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val packet = ImageView(context).apply {
        setImageResource(R.drawable.ic_placeholder)
        visibility = View.INVISIBLE
    }
    private var target: View? = null
    private var onArrive: (() -> Unit)? = null
    private var onFinish: (() -> Unit)? = null

    init {
        addView(packet, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTargetView(view: View) {
        target = view
    }

    fun setOnArriveListener(listener: () -> Unit) {
        onArrive = listener
    }

    fun setOnFinishListener(listener: () -> Unit) {
        onFinish = listener
    }

    /**
     * Uses the same slot as setOnFinishListener, so whichever is set last replaces the other.
     */
    fun setOnFlyEndListener(listener: () -> Unit) = setOnFinishListener(listener)

    fun startFly() {
        // Both positions are in window coordinates, so their difference is the translation needed
        // whatever the two views' parents are.
        val from = IntArray(2).also { packet.getLocationInWindow(it) }
        val to = IntArray(2).also { target?.getLocationInWindow(it) }
        packet.visibility = View.VISIBLE
        packet.animate().translationX((to[0] - from[0]).toFloat()).translationY((to[1] - from[1]).toFloat())
            .setDuration(600L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The packet is hidden before either callback runs, and arrive always fires
                    // before finish.
                    packet.visibility = View.INVISIBLE
                    onArrive?.invoke()
                    onFinish?.invoke()
                }
            }).start()
    }
}
