/*
 * Shows a dialog that cannot be cancelled, with a progress bar that fills over a configured
 * countdown while a rewarded ad loads for the position passed in its arguments. If the countdown
 * ends before an ad has loaded, the dialog dismisses itself. When the ad loads, a connectivity
 * receiver is registered and the caller's loaded callback runs. When the ad closes, the receiver
 * is unregistered and the flow either requests a reward from the server or listens for balance
 * progress, depending on the position. Both paths end in showResult, which closes this dialog and
 * opens one of two result dialogs with the amount.
 */
package com.pelvivel.superpower.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import misc.AdError
import misc.AdEventBridge
import misc.AdLoader
import misc.AdListener
import misc.AppLogger
import app.misc.BalanceSource
import app.misc.BalanceStore
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import misc.Connectivity
import misc.IntentTypes
import misc.ProgressEvent
import misc.RewardError
import misc.RewardRequest
import misc.RewardResult
import misc.ResultCallback
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.UserPrefs
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogRewardAdaLoadingBinding
import com.pelvivel.superpower.ui.NewUserResultDialog
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class RewardAdLoadingDialog : BaseCommonDialog<DialogRewardAdaLoadingBinding>() {
    companion object {
        /**
         * Stores the position and today's earnings in the fragment arguments, so the lazy fields
         * below can read them back when the fragment is recreated.
         */
        fun newInstance(adPosition: String?, todayEarn: Float): RewardAdLoadingDialog {
            val fragment = RewardAdLoadingDialog()
            val args = Bundle().apply {
                putString(StringDecoder.decode(""), adPosition)
                putFloat(StringDecoder.decode(""), todayEarn)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once on first access. Its value picks the reward branch in onAdClose and the result
     * dialog in showResult.
     */
    private val adPosition by lazy {
        arguments?.getString(StringDecoder.decode("")) ?: ""
    }
    /**
     * Defaults to 0 when there are no arguments. observeProgress adds it to each progress event to
     * build the amount shown.
     */
    private val todayEarn by lazy {
        arguments?.getFloat(StringDecoder.decode("")) ?: 0f
    }

    private var progressAnimator: ValueAnimator? = null
    private var loadedCallback: (() -> Unit)? = null
    private var receiver: NetworkChangeReceiver? = null
    /**
     * Tracks whether the receiver is currently registered, so onAdClose and onDestroy between them
     * unregister it at most once.
     */
    private var receiverRegistered = false
    /**
     * Time the ad finished loading. NetworkChangeReceiver reads it to compute how long the ad has
     * been up.
     */
    private var startTime: Long = 0L
    /**
     * Set once the ad has loaded. The animation's end listener reads it to decide whether to
     * dismiss.
     */
    private val adShown = AtomicBoolean(false)

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRewardAdaLoadingBinding {
        return DialogRewardAdaLoadingBinding::inflate
    }

    /**
     * Must be set before the ad loads to take effect, since it is invoked only from onAdDidLoad.
     */
    fun setLoadedCallback(callback: () -> Unit) {
        loadedCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot close the dialog, so the close button or the
        // countdown ending are the ways out.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { onCancelled(it) }
        startProgressAnimation()
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        // The countdown is already running while loading starts. loadAd does nothing if the
        // fragment has no activity.
        loadAd()
    }

    private fun onCancelled(dialogInterface: DialogInterface) {
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Requests an ad for adPosition and forwards each lifecycle callback to AdEventBridge before
     * doing this dialog's own work.
     */
    fun loadAd() {
        activity?.let { act ->
            AdLoader.load(act, adPosition, object : AdListener {
                override fun onAdWillLoad() {
                    AdEventBridge.willLoad(this)
                }

                override fun onAdDidLoad() {
                    AdEventBridge.didLoad(this)
                    // Once set, the countdown ending no longer dismisses the dialog.
                    adShown.set(true)
                    // start listening for broadcasts while the ad is shown
                    activity?.let { act ->
                        if (receiver == null) {
                            // Reused across loads. It holds the dialog only through a weak
                            // reference, so it does not keep the dialog alive.
                            receiver = NetworkChangeReceiver(this@RewardAdLoadingDialog)
                        }
                        // Recorded just before registration, so every broadcast measures from the
                        // moment the ad loaded.
                        startTime = System.currentTimeMillis()
                        receiverRegistered = true
                        act.registerReceiver(receiver, IntentFilter(StringDecoder.decode("")))
                    }
                    loadedCallback?.invoke()
                }

                override fun shouldBlock(): Boolean {
                    return AdEventBridge.shouldBlock(this)
                }

                override fun onAdFail(error: AdError?) {
                    AdEventBridge.didFail(this, error)
                }

                override fun onAdClose() {
                    AdEventBridge.didClose(this)
                    // unregister receiver if needed
                    activity?.let { act ->
                        if (receiver != null && receiverRegistered) {
                            receiverRegistered = false
                            act.unregisterReceiver(receiver)
                        }
                    }
                    // proceed to reward flow
                    if (StringDecoder.decode("") == adPosition) {
                        // One position goes through a server reward request; every other position
                        // waits for a balance progress event instead.
                        fetchReward()
                    } else {
                        observeProgress()
                    }
                }

                override fun onAdClick() {
                    AdEventBridge.didClick(this)
                }
            }, false)
        }
    }

    fun startProgressAnimation() {
        // Drives the bar from 0 to 100 linearly over the configured countdown. For a 5 second
        // countdown the duration is 5000 ms, and the bar reaches 50 after 2.5 s.
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            addUpdateListener { updateProgress(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Only an ad that has not loaded ends the dialog here. Once the ad has loaded,
                    // its close callback takes over.
                    if (!adShown.get()) {
                        dismiss()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = LinearInterpolator()
            duration = (ConfigRepository.get(ConfigKeys.Timing.RED_PKG_RISK).countdownSeconds * 1000L)
        }
        progressAnimator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further progress updates once the dialog is destroyed.
        progressAnimator?.cancel()
        // Covers a dialog destroyed while the ad is still showing, so the receiver is not left
        // registered.
        if (receiverRegistered) {
            receiverRegistered = false
            activity?.unregisterReceiver(receiver)
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        // The animator was built with ofInt, so the value is an Int from 0 to 100.
        val value = animation.animatedValue as Int
        binding.progressBar.progress = value
    }

    /**
     * Requests the reward, saves the returned record, shows the converted amount and updates the
     * balance flag. Any error just closes the dialog.
     */
    private fun fetchReward() {
        val simpleName = RewardAdLoadingDialog::class.java.simpleName
        AppLogger.tag(StringDecoder.decode(""))
        val threadName = Thread.currentThread().name
        val message = StringDecoder.decode("")
        AppLogger.log("[" + threadName + "]" + "[" + simpleName + StringDecoder.decode("") + message)
        RewardRequest.request(object : ResultCallback<RewardResult> {
            override fun onMessage(msg: String) {
            }

            override fun onSuccess(data: RewardResult) {
                UserPrefs.saveRecord(data.record)
                // The amount is divided by 100 twice, the second time in floating point, so 123400
                // becomes 12.34.
                showResult(data.amount / 100 / 100f)
                BalanceStore.getInstance().setFlag(data.flag)
                // When the flag is false, the stored balance amount is reset to 0.
                if (!data.flag) BalanceStore.getInstance().resetAmount(0L)

                activity?.let {
                    // This return exits onSuccess and skips dismiss when the activity is finishing
                    // or destroyed. showResult has already called dismiss in any case.
                    if (it.isFinishing || it.isDestroyed) return
                    dismiss()
                }
            }

            override fun onError(error: RewardError) {
                dismiss()
            }
        })
    }

    /**
     * Shows a result for each progress event delivered, and the error callback does nothing. For
     * todayEarn 1.5 and an event value of 250, the amount is 1.5 + 2.5 = 4.0.
     */
    fun observeProgress() {
        BalanceSource.observe({ event: ProgressEvent ->
            val amount = todayEarn + event.value / 100f
            showResult(amount)
        }, {
        })
    }

    /**
     * Dismisses this dialog first. If the fragment is no longer attached to an activity, it stops
     * there and no result dialog appears.
     */
    fun showResult(amount: Float) {
        val simpleName = RewardAdLoadingDialog::class.java.simpleName
        AppLogger.tag(StringDecoder.decode(""))
        val threadName = Thread.currentThread().name
        val message = StringDecoder.decode("") + adPosition + StringDecoder.decode("") + activity
        AppLogger.log("[" + threadName + "]" + "[" + simpleName + StringDecoder.decode("") + message)
        dismiss()
        val activity = activity ?: return
        AppLogger.tag(StringDecoder.decode(""))
        val currentThreadName = Thread.currentThread().name
        val positionMessage = StringDecoder.decode("") + adPosition
        AppLogger.log("[" + currentThreadName + "]" + "[" + simpleName + StringDecoder.decode("") + positionMessage)
        // Uses the same position check as onAdClose: that position gets the new-user result
        // dialog, and the others get the price result dialog.
        if (StringDecoder.decode("") == adPosition) {
            NewUserResultDialog.newInstance(amount).show(activity.supportFragmentManager, "")
        } else {
            WechatPriceResultDialog.newInstance(amount).show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Logs how long the ad has been up each time a matching broadcast arrives while the device is
     * connected.
     */
    class NetworkChangeReceiver(dialog: RewardAdLoadingDialog?) : BroadcastReceiver() {
        private val dialogRef = WeakReference(dialog)

        override fun onReceive(context: Context, intent: Intent) {
            if (!IntentTypes.matches(intent)) return
            // Returns quietly once the dialog has been garbage collected.
            val dlg = dialogRef.get() ?: return
            if (!Connectivity.getInstance().isConnected()) return
            // The network type is one of two labels, or blank when neither check matches.
            val networkType = when {
                IntentTypes.isMobile(intent) -> StringDecoder.decode("")
                IntentTypes.isWifi(intent) -> StringDecoder.decode("")
                else -> ""
            }
            // Measured from startTime set in onAdDidLoad, so a broadcast 3000 ms after load
            // reports 3000.
            val duration = System.currentTimeMillis() - dlg.startTime
            StatisticsHelper.trackDuration(duration, networkType, dlg.tag)
        }
    }
}
