package app.misc

import com.airbnb.lottie.LottieComposition

/**
 * Lottie's drawable with the scale that this Lottie release no longer has: [setScale] sizes the
 * drawable to the animation's own size times the scale, also for an animation set afterwards.
 */
class LottieDrawable : com.airbnb.lottie.LottieDrawable() {
    private var scale = 1f

    fun setScale(scale: Float) {
        this.scale = scale
        composition?.let { setBounds(0, 0, (it.bounds.width() * scale).toInt(), (it.bounds.height() * scale).toInt()) }
    }

    /** The animation to play, sized by the scale set. */
    override fun setComposition(composition: LottieComposition?): Boolean {
        val changed = composition != null && super.setComposition(composition)
        setScale(scale)
        return changed
    }
}
