package app.misc

import android.graphics.Rect
import com.airbnb.lottie.LottieComposition

/** A loaded Lottie animation ([composition]), as the live wallpaper's animations use it. */
class AnimationComposition(val composition: LottieComposition) {
    /** The animation's own size. */
    fun getBounds(): Rect = composition.bounds
}
