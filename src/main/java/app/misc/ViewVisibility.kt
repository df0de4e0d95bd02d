package app.misc

import android.view.View

/** Shows or hides a view (hidden views take no space). */
object ViewVisibility {
    @JvmStatic
    fun show(view: View?) = setVisible(view, true)

    @JvmStatic
    fun hide(view: View?) = setVisible(view, false)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Plays the animation [animRes] on [view] and hands it back (to listen to its end). */
    @JvmStatic
    fun animate(view: View, @androidx.annotation.AnimRes animRes: Int): android.view.animation.Animation {
        val animation = android.view.animation.AnimationUtils.loadAnimation(view.context, animRes)
        view.startAnimation(animation)
        return animation
    }

    @JvmStatic
    fun gone(view: View?) = setVisible(view, false)

    private val clickTimes = java.util.WeakHashMap<View, Long>()

    /** When [view] was last clicked (to let clicks through no faster than an interval). */
    @JvmStatic
    fun lastClickTime(view: View): Long = clickTimes[view] ?: 0L

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        clickTimes[view] = time
    }
}
