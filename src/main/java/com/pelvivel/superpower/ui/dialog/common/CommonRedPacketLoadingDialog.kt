/*
 * Shows a non-cancelable loading dialog whose progress bar fills over a configured time, then asks
 * AdShower for a reward ad and sends the outcome to a result dialog, to RewardAdHelper, or to a
 * failure toast. onViewCreated starts the animator and schedules the ad request, so the animator's
 * end handler and the ad callbacks race to decide the outcome. The two atomic flags settle that
 * race: adShown stops the animator-end path once an ad is on screen, and animationEnded makes
 * canShow refuse an ad once a result path has begun. setListener and setDismissCallback only take
 * effect if called before those callbacks fire.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import misc.AdCallbackListener
import misc.AdChecker
import app.misc.AdListener
import misc.AdResult
import misc.AdShower
import misc.AdStats
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.RedPacketTaskState
import misc.RewardAdHelper
import app.misc.StringDecoder
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCommonRedPacketLoadingBinding
import com.gold.manage.app.R
import java.util.concurrent.atomic.AtomicBoolean

class CommonRedPacketLoadingDialog : BaseCommonDialog<DialogCommonRedPacketLoadingBinding>() {
    /**
     * Read lazily from the arguments set in newInstance; a dialog built without arguments falls
     * back to 0, an empty code and 0f.
     */
    private val rewardCount: Int by lazy {
        arguments?.getInt(StringDecoder.decode("")) ?: 0
    }
    private val rewardCode: String by lazy {
        arguments?.getString(StringDecoder.decode("")) ?: ""
    }
    private val bonusRate: Float by lazy {
        arguments?.getFloat(StringDecoder.decode("")) ?: 0f
    }
    /**
     * Set from the ad result in handleAdResult: an amount of 250 gives 2.5.
     */
    private var extraRate: Float = 0f
    /**
     * A progressSeconds of 3 gives a 3000 ms run from 0 to 100.
     */
    private val progressAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            duration = ConfigRepository.getConfig(ConfigKeys.Key.RED_PKG_RISK).progressSeconds * 1000L
        }
    }
    private val rewardConfig by lazy { ConfigRepository.getConfig(ConfigKeys.Key.RED_PKG_RISK) }
    private var listener: AdListener? = null
    private var callback : (() -> Unit)? = null
    private val animationEnded = AtomicBoolean(false)
    private val adShown = AtomicBoolean(false)

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCommonRedPacketLoadingBinding =
        DialogCommonRedPacketLoadingBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so only the code paths below
        // dismiss it.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { }

        progressAnimator.addUpdateListener {
            binding.progress.progress = it.animatedValue as Int
        }
        progressAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Also runs when markAdShown calls end() or onRewardFailed calls cancel(). Those
            // callers set their flag first, so this block only acts on a natural finish with no ad
            // shown.
            override fun onAnimationEnd(animation: Animator) {
                StringDecoder.decode("") + adShown.get()
                logTag()
                if (!adShown.get() && !animationEnded.get()) {
                    animationEnded.set(true)
                    if (SuperPowerApplication.isRewardAvailable()) {
                        showResultDelayed()
                    } else {
                        Toast.makeText(
                            SuperPowerApplication.getAppContext(),
                            SuperPowerApplication.getAppContext().resources.getString(R.string.reward_fail_tip),
                            Toast.LENGTH_SHORT
                        ).show()
                        dismiss()
                        listener?.onFail()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        progressAnimator.start()
        scheduleResultCheck()
    }

    fun scheduleResultCheck() {
        StringDecoder.decode("")
        logTag()
        // Skipped once a result path has started, so no ad is requested after that.
        if (!animationEnded.get()) {
            // Remaining wait time: total wait minus the part already covered by the progress animation
            val waitTime = rewardConfig.waitSeconds * 1000L - (
                (binding.progress.progress / 100f) * rewardConfig.progressSeconds * 1000L
            ).toLong()
            // Captured now, because the ad request runs later inside the posted block.
            val activity = this.activity
            val isDefaultReward = StringDecoder.decode("") == rewardCode
            binding.root.postDelayed({
                AdShower.show(
                    activity,
                    rewardCode + StringDecoder.decode("LBk="),
                    object : AdCallbackListener {
                        override fun onNoAd() {
                            animationEnded.set(true)
                            showResultDelayed()
                        }

                        // Lets AdShower drop the ad if the animator or onNoAd has already moved on
                        // to the result.
                        override fun canShow(): Boolean = !animationEnded.get()

                        // For the default code, closing the ad completes the flow. Other codes
                        // finish in onReward instead.
                        override fun onAdClose() {
                            super.onAdClose()
                            if (isDefaultReward) {
                                listener?.onComplete()
                                dismiss()
                            }
                        }

                        override fun onAdFail() {
                            onRewardFailed()
                        }

                        override fun onAdShow() {
                            markAdShown()
                        }

                        override fun onReward(result: AdResult?) {
                            if (!isDefaultReward) {
                                handleAdResult(result)
                            }
                        }
                    },
                    !isDefaultReward
                )
            }, waitTime)
        }
    }

    fun showResultDelayed() {
        // Called after the bar reaches 100, so with waitSeconds 5 and progressSeconds 3 this is
        // 5000 − 3000 = 2000 ms.
        val delay =
            rewardConfig.waitSeconds * 1000L - ((binding.progress.progress / 100f) * rewardConfig.progressSeconds * 1000L).toLong()
        StringDecoder.decode("") + rewardConfig.waitSeconds
        logTag()
        StringDecoder.decode("") + rewardConfig.progressSeconds
        logTag()
        StringDecoder.decode("") + delay
        logTag()
        binding.root.postDelayed({
            // Availability is checked again when the delay expires, not when it was scheduled.
            if (SuperPowerApplication.isRewardAvailable()) {
                dismiss()
                activity?.let { activity ->
                    val result = CommonRedPacketResultDialog.newInstance(
                        rewardCount,
                        extraRate,
                        rewardCode
                    )
                    listener?.let { result.setAdListener(it) }
                    // The current time in milliseconds is used as the fragment tag, so each result
                    // dialog gets a different tag.
                    result.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
                }
            } else {
                Toast.makeText(
                    SuperPowerApplication.getAppContext(),
                    SuperPowerApplication.getAppContext().resources.getString(R.string.reward_fail_tip),
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
                listener?.onFail()
            }
        }, delay)
    }

    fun onRewardFailed() {
        // The flag is set before cancel() so the end listener that cancel() triggers does nothing,
        // and canShow turns false.
        animationEnded.set(true)
        progressAnimator.cancel()
        Toast.makeText(
            SuperPowerApplication.getAppContext(),
            SuperPowerApplication.getAppContext().resources.getString(R.string.reward_fail_tip),
            Toast.LENGTH_SHORT
        ).show()
        dismiss()
        listener?.onFail()
    }

    /**
     * Consumes the reward: it stores the ad amount, then either notifies the listener or opens the
     * next step. In every branch it dismisses this dialog.
     */
    fun handleAdResult(result: AdResult?) {
        result?.let { ad -> extraRate = ad.amount / 100f }
        if (StringDecoder.decode("") == rewardCode) {
            listener?.onReward()
        } else {
            activity?.let { activity ->
                val excitation = AdChecker.isReward(rewardCode) &&
                    AdChecker.isExcitation(rewardCode)
                if (excitation) {
                    StringDecoder.decode("")
                    AdStats.record()
                }
                val crossoverAdBlock = rewardCode.contains(
                    StringDecoder.decode(""),
                    ignoreCase = false
                )
                // True when every red-packet task counted by RedPacketTaskState is done.
                val completed = RedPacketTaskState.completedCount() == RedPacketTaskState.totalCount()
                // A further reward ad is offered only if all four conditions allow it; otherwise
                // the result dialog shows extraRate plus the bonus rate from the arguments.
                if (!excitation && !crossoverAdBlock && !completed && RewardAdHelper.isEnabled()) {
                    RewardAdHelper.show(this.activity, extraRate, rewardCode, listener)
                } else {
                    val dialog = CommonRedPacketResultDialog.newInstance(
                        rewardCount,
                        extraRate + bonusRate,
                        rewardCode
                    )
                    listener?.let { dialog.setAdListener(it) }
                    // Only this branch passes the dismiss callback on; the other paths drop it.
                    dialog.setDismissCallback(callback)
                    dialog.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
                }
            }
        }
        dismiss()
    }

    private fun markAdShown() {
        // adShown is set before end() so the end listener that end() triggers skips the result and
        // failure paths.
        adShown.set(true)
        progressAnimator.end()
        listener?.onAdShow()
    }

    fun setListener(listener: AdListener) {
        this.listener = listener
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    companion object {
        init {
            StringDecoder.decode("")
        }

        @JvmStatic
        fun newInstance(
            count: Int,
            taskId: Long,
            code: String,
            rate: Float = 0f
        ) = CommonRedPacketLoadingDialog().apply {
            // taskId is stored next to the other values, but the lazy fields above read only the
            // count, code and rate.
            arguments = bundleOf(
                StringDecoder.decode("") to count,
                StringDecoder.decode("") to taskId,
                StringDecoder.decode("") to code,
                StringDecoder.decode("") to rate
            )
        }
    }
}
