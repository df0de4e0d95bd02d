/*
 * Animates the text from one number to another over half a second. Each frame is formatted with as
 * many decimals as the target string has, and the text ends on the target string itself.
 */
package com.pelvivel.superpower.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An amount that counts up (or down) from one value to another when it changes. */
class AmountTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun animateText(from: String, to: String) {
        val start = from.toFloatOrNull()
        val end = to.toFloatOrNull()
        // If either string is not a number, nothing animates and the target text is shown at once.
        if (start == null || end == null) {
            text = to
            return
        }
        // The decimal count comes from the target only: "12.50" gives 2, and "12" gives 0 because
        // the fallback is empty.
        val decimals = to.substringAfter('.', "").length
        ValueAnimator.ofFloat(start, end).apply {
            duration = 500L
            addUpdateListener { text = String.format("%.${decimals}f", it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // Ending on the exact string drops any rounding that the last frame showed.
                    text = to
                }
            })
            start()
        }
    }
}
