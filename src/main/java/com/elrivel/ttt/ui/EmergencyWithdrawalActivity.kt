/*
 * Shows a withdrawal prompt drawn under the status bar that slides down into place once measured,
 * reporting its show, close and content taps to StatReporter. onCreate sets immersive bars,
 * offsets the content, logs, reports the show, binds listeners and records the show time and an
 * incremented show count in AppPrefs. A pre-draw callback starts the slide animator and stores it
 * in a field so onDestroy can cancel it. Tapping the content calls startWithdraw with the same
 * scene key used for reporting.
 */
package com.elrivel.ttt.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import misc.AppPrefs
import misc.Logger
import misc.ScreenUtils
import misc.StatReporter
import misc.SystemBars
import com.elrivel.ttt.common.BaseActivity
import com.elrivel.ttt.databinding.ActivityEmergencyWithdrawalBinding

open class EmergencyWithdrawalActivity : BaseActivity() {

    /**
     * Null until the first pre-draw creates the slide animation; read by onDestroy to cancel a run
     * still in progress.
     */
    private var animator: Animator? = null

    private val binding by lazy(BindingInflater(this))

    private inner class BindingInflater(private val activity: AppCompatActivity) :
        (() -> ActivityEmergencyWithdrawalBinding) {
        override fun invoke(): ActivityEmergencyWithdrawalBinding {
            return ActivityEmergencyWithdrawalBinding.inflate(activity.layoutInflater)
        }
    }

    private fun onCloseClick(activity: EmergencyWithdrawalActivity, view: View) {
        StatReporter.onEvent("atonce_withdraw", "s_c")
        activity.finish()
    }

    private fun onWithdrawClick(activity: EmergencyWithdrawalActivity, view: View) {
        StatReporter.onEvent("atonce_withdraw", "c_i_w_e_o")
        activity.startWithdraw("atonce_withdraw")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        SystemBars.immersive(this)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)

        // Push the content below the status bar
        val contentView = binding.contentView
        val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
        // Adds to the margin from the layout rather than replacing it, e.g. a 16px margin with a
        // 24px status bar becomes 40px.
        layoutParams.topMargin += statusBarHeight
        contentView.layoutParams = layoutParams

        val simpleName = javaClass.simpleName
        Logger.tag("WFBH-SCENE")
        Logger.debug("[${Thread.currentThread().name}][$simpleName] Emergency Withdrawal Show.")

        StatReporter.onShow("atonce_withdraw")
        bindClickListeners()

        AppPrefs.setEmergencyWithdrawalShowTime(System.currentTimeMillis())
        // Read then write, so the count grows by one on every onCreate, including when the
        // activity is recreated.
        AppPrefs.setEmergencyWithdrawalShowCount(AppPrefs.getEmergencyWithdrawalShowCount() + 1)

        // Turns off child clipping on the content frame, which otherwise could cut off the view
        // while it is translated above its laid-out position.
        findViewById<View>(android.R.id.content).let {
            if (it is ViewGroup) {
                it.clipChildren = false
            }
        }
        // Runs once just before the first draw, when contentView has a measured height; read in
        // onCreate the height would still be 0 and nothing would slide.
        OneShotPreDrawListener.add(binding.root, SlideInRunnable(binding.root, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an unfinished slide from continuing to update views of the destroyed activity.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener { onCloseClick(this@EmergencyWithdrawalActivity, it) }
        binding.contentView.setOnClickListener { onWithdrawClick(this@EmergencyWithdrawalActivity, it) }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    // Slides the content view down from above its own height once the layout is measured
    private inner class SlideInRunnable(private val view: View, private val activity: EmergencyWithdrawalActivity) :
        Runnable {

        override fun run() {
            val height = activity.binding.contentView.height
            // Starts shifted up by its full height and ends at its laid-out position, e.g. a 600px
            // view goes from -600 to 0 over 500ms.
            val animator = ObjectAnimator.ofFloat(
                activity.binding.contentView,
                "translationY",
                -height * 1.0f,
                0.0f
            )
            animator.duration = 500
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
            // Kept in the outer field so onDestroy can cancel it.
            activity.animator = animator
        }
    }
}
