package app.misc

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory

/** Loads Lottie animations from the app's assets. */
object AnimationLoader {
    /** What a load gave: the animation ([getValue]) or, when it failed, null and the [exception]. */
    class Result(private val value: AnimationComposition?, val exception: Throwable?) {
        fun getValue(): AnimationComposition? = value
    }

    /** Loads the animation [fileName] from the assets on this thread. */
    @JvmStatic
    fun loadFromAssetSync(context: Context, fileName: String): Result {
        val result = LottieCompositionFactory.fromAssetSync(context, fileName)
        return Result(result.value?.let { AnimationComposition(it) }, result.exception)
    }
}
