/*
 * Shows a reward page that Back cannot dismiss, with a continuously spinning background, a pulsing
 * open button and a countdown in tvCountDown. Only the close button finishes the activity.
 */
package com.elrivel.ttt.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.elrivel.ttt.R
import com.elrivel.ttt.common.BaseActivity
import com.elrivel.ttt.databinding.ActivityRandomMoneyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import misc.Logger
import misc.attachToLifecycle
import misc.countDownFlow
import misc.pulse

open class RandomMoneyActivity : BaseActivity() {

    private val binding by lazy { ActivityRandomMoneyBinding.inflate(layoutInflater) }

    /**
     * Rotates ivBg linearly from 0 to 360 degrees over 6000 ms and repeats forever, so it makes
     * one full turn every six seconds.
     */
    private val mBgAnim by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 6000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            attachToLifecycle(this@RandomMoneyActivity)
            addUpdateListener { binding.ivBg.rotation = it.animatedValue as Float }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        //record activity on oncreate
        val className = javaClass.simpleName
        Logger.setTag("WFBH-SCENE")
        Logger.log("[" + Thread.currentThread().name + "]" + "[" + className + "] RandomMoneyActivity, onCreate()")

    }

    override fun onBackPressed() {
        // Disable back press for this page
    }

    private fun setupViews() {
        binding.ivOpen.pulse(this)
        mBgAnim.start()

        // Collected in lifecycleScope, so collection stops when the activity is destroyed. Only
        // positive values update the text, so an emitted 0 leaves the last number shown, for
        // example 1.
        countDownFlow(7, 1001L)
            .onEach {
                if (it > 0) {
                    binding.tvCountDown.text = getString(R.string.sport_reward_count_down, it)
                }
            }
            .flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)

        binding.ivClose.setOnClickListener { finish() }

        // Consumes the click without further action
        binding.ivOpen.setOnClickListener {
        }
    }
}
