package com.pelvivel.superpower.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * The main screen's transition animation: a Lottie view called by the names the minified Lottie
 * library gives its methods ([g] adds an animator listener, [t] plays the animation).
 */
class TransitionLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {
    fun g(listener: Animator.AnimatorListener) = addAnimatorListener(listener)

    fun t() = playAnimation()
}
