/*
 * Shows a bottom-anchored, full-width window that plays an animation and then closes itself with a
 * custom exit transition. The binding is inflated lazily on its first use in onCreate. The
 * animator listener finishes the activity when playback ends, and leaving the foreground finishes
 * it too, so the screen never stays behind another one.
 */
package com.pelvivel.superpower.ui.notify

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.pelvivel.superpower.databinding.ActivityNotificationSetBinding
import com.gold.manage.jpgjth.R

class HWNotificationOpenActivity : Activity() {

    private val bindingLazy = lazy {
        ActivityNotificationSetBinding.inflate(layoutInflater)
    }

    val binding: ActivityNotificationSetBinding
        get() = bindingLazy.value

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing uses R.anim.dialog_push_out for the exit,
        // with 0 meaning no animation for the screen underneath.
        overridePendingTransition(0, R.anim.dialog_push_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.decorView.setBackgroundColor(this.resources.getColor(R.color.main_marquee_bg_color))
        // Set on the window attributes after setContentView, which pins the content to the bottom
        // edge across the full width.
        window.attributes.gravity = Gravity.BOTTOM
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        binding.animationView.setRepeatCount(1)
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {}

            override fun onAnimationEnd(animator: Animator?) {
                finish()
            }

            override fun onAnimationCancel(animator: Animator?) {}

            override fun onAnimationRepeat(animator: Animator?) {}
        })
    }

    override fun onPause() {
        super.onPause()
        finish()
    }

}
