package app.misc

import android.animation.ValueAnimator

/**
 * Lottie's drawable with the calls under the short names the live wallpaper uses. [S] scales the
 * animation: its bounds become the animation's own size times the scale.
 */
class LottieDrawable : com.airbnb.lottie.LottieDrawable() {
    private var scale = 1f

    /** Merge paths on (they need KitKat and above). */
    fun l(enable: Boolean) = enableMergePathsForKitKatAndAbove(enable)

    fun S(scale: Float) {
        this.scale = scale
        composition?.let { setBounds(0, 0, (it.bounds.width() * scale).toInt(), (it.bounds.height() * scale).toInt()) }
    }

    /** The animation to play, sized by the scale set. */
    fun L(animation: AnimationComposition?): Boolean {
        val changed = animation != null && setComposition(animation.composition)
        S(scale)
        return changed
    }

    fun Q(count: Int) = setRepeatCount(count)

    fun O(folder: String) = setImagesAssetsFolder(folder)

    fun d(listener: ValueAnimator.AnimatorUpdateListener) = addAnimatorUpdateListener(listener)

    fun g() = cancelAnimation()

    fun I() = removeAllUpdateListeners()
}
