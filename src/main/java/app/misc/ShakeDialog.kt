package app.misc

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.databinding.DialogSharkAnimBinding

/** The shake's animation; it closes by itself when the shake is over (its owner then opens the red packet). */
class ShakeDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSharkAnimBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        binding.root.findViewById<LottieAnimationView>(R.id.lav_shark_anim).apply {
            setAnimation(R.raw.placeholder_anim)
            playAnimation()
        }
        binding.root.postDelayed({ if (isShowing) dismiss() }, SHAKE_MILLIS)
    }

    companion object {
        /** How long the shake animation plays. */
        const val SHAKE_MILLIS = 1500L
    }
}
