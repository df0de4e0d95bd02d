package app.misc

import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import misc.LottieLifecycle

/** Plays the animation only while [owner] is started; ends it when [owner] is destroyed. */
fun LottieAnimationView.bindLifecycle(owner: LifecycleOwner) = LottieLifecycle.bind(this, owner)
