/*
 * Drives a screen that shows yearly play progress, a step target and the current step count, and
 * runs three interactions: a 30-minute countdown, a 3D flip of a button and a continuous pulse.
 * onCreateView inflates the binding, then onViewCreated fills the views and wires the buttons
 * through onVisibleLoad, and onDestroyView cancels the timer and both animations. Play dates and
 * the step target are read and written through UserPrefs. The step count comes from BalanceStore
 * and is refreshed when a StepUpdateEvent arrives. A finished countdown appends today's date to
 * the stored play dates and redraws the progress.
 */
package com.pelvivel.superpower.ui.happy

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.misc.BalanceStore
import misc.Rotate3dAnimation
import misc.StepUpdateEvent
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.TimeUtils
import app.misc.UserPrefs
import misc.ViewUtils
import com.pelvivel.superpower.common.core.base.BaseFragment
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.databinding.DialogSetStepBinding
import com.pelvivel.superpower.databinding.FragmentHappyBinding
import com.gold.manage.jpgjth.R
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@BindEventBus
class HappyFragment : BaseFragment() {

    /**
     * Held so a second start, or destruction of the view, can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null
    private var rotateAnimation: Rotate3dAnimation? = null
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding:FragmentHappyBinding

    companion object {
        /**
         * Pool for the message shown after each flip; one entry is picked at random.
         */
        private val messages = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
    }


    /**
     * Kept so startPulseAnimation can cancel a running pulse and onDestroyView can stop it.
     */
    private var pulseAnimator: AnimatorSet? = null

    /**
     * 初始化页面内容并绑定点击事件
     */
    override fun onVisibleLoad() {
        super.onVisibleLoad()
        binding.layoutTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = ViewUtils.getStatusBarHeight(requireActivity())
        }

        // 进度设置 365天
        val playDates = UserPrefs.getPlayDates()
        // Progress is the share of a 365-day year scaled to the bar's max: 73 dates with a max of
        // 100 give 73 * 100 / 365 = 20.
        binding.progressBar.progress = (playDates.size * 1f * binding.progressBar.max / 365).toInt()
        binding.tvProgress.text = String.format(StringDecoder.decode(""), playDates.size, 365)

        // 设置 步数
        binding.tvSetStep.text = String.format(StringDecoder.decode(""), UserPrefs.getTargetSteps())

        // 显示步数
        val stepCount = BalanceStore.getInstance().getStepCount()
        binding.tvStepCount.text = String.format(StringDecoder.decode(""), stepCount.toString())

        startPulseAnimation()

        binding.btnStart.setOnClickListener {
            // Stays disabled until onFinish re-enables it, so repeated taps cannot restart a run
            // in progress.
            binding.btnStart.isEnabled = false
            startCountdown()
        }
        binding.btnRotate.setOnClickListener {
            startRotateAnimation()
        }
        binding.tvSetStep.setOnClickListener {
            showSetStepDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         binding = FragmentHappyBinding.inflate(inflater, container, false)
         return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer and animators so their callbacks no longer write to this view, and
        // resets the start button.
        pulseAnimator?.cancel()
        countDownTimer?.cancel()
        binding.btnStart.isEnabled = true
        rotateAnimation?.cancel()
        binding.btnRotate.animation = null
    }

    // 更新步数
    @Subscribe
    fun onStepUpdateEvent(event: StepUpdateEvent) {
        // The event is only a signal; the count is read fresh from BalanceStore.
        val stepCount = BalanceStore.getInstance().getStepCount()
        binding.tvStepCount.text = String.format(StringDecoder.decode(""), stepCount.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onVisibleLoad()
    }

    private fun showSetStepDialog(){
        // Returns without a dialog if the fragment is no longer attached to a context.
        val context = context ?: return
        val dialog = Dialog(context)
        val dialogBinding = DialogSetStepBinding.inflate(LayoutInflater.from(context))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Content and full-screen size are applied to the window after show(); the transparent
        // background lets the layout draw its own shape.
        dialog.window?.setContentView(dialogBinding.root)
        dialog.window?.setGravity(Gravity.CENTER)
        val attributes = dialog.window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = attributes

        dialogBinding.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.tvOpen.setOnClickListener {
            val step = dialogBinding.edStepCount.text.toString()
            // Empty input shows an error toast and keeps the dialog open.
            if (TextUtils.isEmpty(step)) {
                StringUtils.showToast(StringUtils.getString(R.string.mood_input_error))
                return@setOnClickListener
            }
            // Input longer than six digits is capped without parsing, so it cannot overflow a
            // Long; shorter input is parsed and then clamped: "1234567" gives 100000, "250000"
            // gives 100000, "8000" gives 8000.
            val result = if (step.length > 6) {
                100000L
            } else step.toLong()
            val resultTarget = if (result > 100000) 100000L else result
            // Saves the target and updates the label at once, without reloading the screen.
            UserPrefs.setTargetSteps(resultTarget)
            binding.tvSetStep.text = String.format(StringDecoder.decode(""), resultTarget)
            dialog.dismiss()
        }
    }

    private fun startCountdown() {
        // Cancelling first means a restart always begins a fresh full run.
        countDownTimer?.cancel()
        // 30 min * 60 s * 1000 ms = 1,800,000 ms, ticking once per second.
        val totalTime: Long = 30 * 60 * 1000L
        countDownTimer = CountdownTimer(this, totalTime, 1000).apply {
            start()
        }
    }

    class  CountdownTimer(fragment:HappyFragment, millisInFuture: Long, countDownInterval: Long ): CountDownTimer(millisInFuture , countDownInterval) {

        /**
         * Only a weak reference is held, so the timer does not keep a destroyed fragment in
         * memory; once cleared, ticks and finish do nothing.
         */
        private val  fragmentRef:WeakReference<HappyFragment> = WeakReference(fragment)

        override fun onTick(millisUntilFinished: Long) {
            fragmentRef.get()?.run {
                // Shows the remaining time on the start button each second.
                binding.btnStart.text = TimeUtils.formatTime(millisUntilFinished, StringDecoder.decode(""))
            }
        }

        override fun onFinish() {
            fragmentRef.get()?.run {
                binding.btnStart.text = StringDecoder.decode("")
                binding.btnStart.isEnabled = true

                // Today's date is stored in ISO yyyy-MM-dd form.
                val now = LocalDate.now()
                val formatter = DateTimeFormatter.ISO_LOCAL_DATE
                val dateString = now.format(formatter)

                // The list is read, appended to and written back, so the saved list grows by one
                // entry per completed run; progress is then recomputed as in onVisibleLoad.
                val playDates = UserPrefs.getPlayDates()
                playDates.add(dateString)
                UserPrefs.setPlayDates(playDates)

                binding.progressBar.progress = (playDates.size * 1f * binding.progressBar.max / 365).toInt()
                binding.tvProgress.text = String.format(StringDecoder.decode(""), playDates.size, 365)
            }
        }
    }

    private fun startRotateAnimation() {
        rotateAnimation?.cancel()
        // Pivot is the button's centre, measured at tap time after layout has given it a size.
        val centerX = binding.btnRotate.width / 2f
        val centerY = binding.btnRotate.height / 2f
        // One full turn from 0 to 360 degrees with depth 300; fillAfter keeps the end state and
        // the accelerate interpolator speeds the spin up toward the end.
        rotateAnimation = Rotate3dAnimation(0f, 360f, centerX, centerY, 300.0f, false)
        rotateAnimation?.apply {
            duration = 1000
            fillAfter = true
            interpolator = AccelerateInterpolator()
        }
        binding.btnRotate.startAnimation(rotateAnimation)

        // Of the three callbacks only onAnimationEnd acts, updating the hint and picking a new
        // message.
        rotateAnimation?.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.tvHint.text = StringDecoder.decode("")
                // indices.random() picks a uniform index from 0 to 7 over the eight entries.
                binding.tvMessage.text = messages[messages.indices.random()]
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    private fun  startPulseAnimation()  {
        // Cancels a running pulse so repeated loads do not stack animators on the same view.
        if (pulseAnimator != null && pulseAnimator?.isRunning == true) {
            pulseAnimator?.cancel()
        }
        // Each axis goes 1 to 1.5 and back to 1, so the image swells by half and returns.
        val scaleX = ObjectAnimator.ofFloat(binding.ivPulse, StringDecoder.decode(""), 1f, 1.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.ivPulse , StringDecoder.decode(""), 1f, 1.5f, 1f)

        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        // The set's 800 ms duration is applied to both animators, so with INFINITE repeat each
        // pulse cycle lasts 800 ms until cancelled.
        pulseAnimator = AnimatorSet().apply {
            duration = 800
            play(scaleX).with(scaleY)
            start()
        }
    }
}
