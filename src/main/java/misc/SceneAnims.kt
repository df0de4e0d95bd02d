package misc

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Cancels this animator when [owner] is destroyed. */
fun <T : Animator> T.attachToLifecycle(owner: LifecycleOwner): T {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            cancel()
        }
    })
    return this
}

/** Same as [attachToLifecycle]. */
fun <T : Animator> T.bindActivity(owner: LifecycleOwner): T = attachToLifecycle(owner)

/** Makes the view grow and shrink (1.0 to 1.1) over and over until [owner] is destroyed. */
fun View.pulse(owner: LifecycleOwner) {
    ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
    ).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        attachToLifecycle(owner)
        start()
    }
}

/** Same as [pulse]. */
fun View.startScaleAnim(owner: LifecycleOwner) = pulse(owner)

/** Hides the view. */
fun View.takeElseHide() {
    visibility = View.GONE
}

/** Shows the view if it was hidden. */
fun View.takeIfHide() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}
