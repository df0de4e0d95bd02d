package misc

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView

/** Plays a Lottie animation while its screen is shown: paused when it stops, ended when it is destroyed. */
object LottieLifecycle {
    @JvmStatic
    fun bind(view: LottieAnimationView, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = view.resumeAnimation()
            override fun onStop(owner: LifecycleOwner) = view.pauseAnimation()
            override fun onDestroy(owner: LifecycleOwner) = view.cancelAnimation()
        })
    }
}
