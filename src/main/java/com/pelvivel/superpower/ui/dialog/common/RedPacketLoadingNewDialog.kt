/*
 * Shows a non-cancellable progress dialog while a reward ad loads, racing a progress animation
 * against the ad load. The animator counts from 0 to 100 over a configured number of seconds. If
 * it ends before the ad reports loaded or shown, the dialog marks itself finished, shows a toast,
 * tells the listener the load failed and closes. Ad callbacks update the atomic flags and forward
 * show, reward and close events to the optional listener. The listener must be set before the ad
 * callbacks fire, or those events are dropped.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import misc.AdCallback
import app.misc.AdListener
import misc.AdLoader
import app.misc.ConfigKeys
import app.misc.ConfigRepository
import app.misc.StringDecoder
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogRedPacketLoadingNewBinding
import java.util.concurrent.atomic.AtomicBoolean

class RedPacketLoadingNewDialog : BaseCommonDialog<DialogRedPacketLoadingNewBinding>() {

    companion object {
        init {
            // 类加载时解码一次，结果未使用
            StringDecoder.decode("")
        }

        @JvmStatic
        fun newInstance(argument: String): RedPacketLoadingNewDialog {
            return RedPacketLoadingNewDialog().apply {
                // The argument is stored in the fragment arguments under the same decoded key that
                // the lazy argument property reads, so the value is kept when the fragment is
                // recreated.
                arguments = bundleOf(StringDecoder.decode("") to argument)
            }
        }
    }

    /**
     * Set only on the timeout path; onAdLoaded and isActive read it so that a load finishing after
     * the timeout is ignored.
     */
    private val isFinished = AtomicBoolean(false)
    /**
     * Set when the ad loads or is shown; the animation end handler reads it to choose between a
     * normal close and the failure path.
     */
    private val isLoadDone = AtomicBoolean(false)
    private val isAdShown = AtomicBoolean(false)

    private var listener: AdListener? = null

    /**
     * Falls back to an empty string when there are no arguments or the key is absent.
     */
    private val argument by lazy { arguments?.getString(StringDecoder.decode("")) ?: "" }

    private val progressAnimator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            // Config gives seconds, converted to milliseconds; for example, 5 seconds gives 5000
            // ms, so the bar advances about 20 units per second.
            duration = ConfigRepository.load(ConfigKeys.Keys.RED_PKG_RISK).seconds * 1000L
        }
    }

    // 设置监听器的方法
    fun setListener(listener: AdListener) {
        this.listener = listener
    }

    // 对于基本的 UI 绑定和初始化
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogRedPacketLoadingNewBinding {
        return DialogRedPacketLoadingNewBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling disabled, back presses and outside touches do not close the dialog, and
        // the cancel listener does nothing.
        dialog?.setCancelable(false)  // 设置对话框不可取消
        dialog?.setOnCancelListener(::onCancelRequested)

        progressAnimator.run {
            addUpdateListener(::updateProgress)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The animation ended and no load or show was reported, so this is treated as
                    // a timeout.
                    if (!isLoadDone.get()) {
                        // 如果动画结束时广告仍未加载完成，则关闭对话框并提示
                        isFinished.set(true)
                        dismiss()
                        showToastAndDismiss()
                        progressAnimator.cancel()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()  // 开始动画
        }
        // Loading starts right after the animator, so the timeout and the load run at the same
        // time.
        loadRedPacketAd()  // 加载红包广告
    }

    // 更新进度条
    private fun updateProgress(animator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        binding.progressBar.progress = animator.animatedValue as Int
        // At 100 the dialog closes whether or not the ad has loaded; the end listener still runs
        // the failure handling if loading is not done.
        if (binding.progressBar.progress == 100) {
            dismiss()  // 如果进度条达到 100，关闭对话框
        }
    }

    // 用户尝试取消对话框时的处理：不做任何事
    private fun onCancelRequested(dialog: DialogInterface?) {
    }

    // 显示 Toast 并关闭对话框
    private fun showToastAndDismiss() {
        // The application context is used so the toast can be shown after this dialog is
        // dismissed.
        Toast.makeText(SuperPowerApplication.getAppContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        listener?.onLoadFailed()
        dismiss()
    }

    // 加载红包广告
    private fun loadRedPacketAd() {
        // 以下表达式的结果未使用
        StringDecoder.decode("")
        logTag
        StringDecoder.decode("")
        logTag
        // The placement string is the caller's argument plus a fixed suffix.
        AdLoader.load(activity, argument + StringDecoder.decode(""), object : AdCallback() {
            override fun onAdLoaded() {
                // Counts only if the timeout has not fired; the dialog then closes and later
                // events arrive through the other callbacks.
                if (!isFinished.get()) {
                    isLoadDone.set(true)
                    dismiss()
                }
            }
            // Lets the loader ask whether this dialog still wants the ad; it returns false once
            // the timeout path has run.
            override fun isActive(): Boolean {
                return !isFinished.get()
            }
            override fun onAdShown() {
                // 广告展示后的处理
                isLoadDone.set(true)
                isAdShown.set(true)
                listener?.onAdShow()
                // The qualified this is needed inside the anonymous AdCallback so that dismiss
                // targets the dialog.
                this@RedPacketLoadingNewDialog.dismiss()
            }

            override fun onRewarded() {
                listener?.onAdRewarded()
                listener?.onReward()
            }

            override fun onAdClose() {
                // Calls AdCallback's own onAdClose before notifying the listener.
                super.onAdClose()
                listener?.onAdClose()
            }
        }, false)
    }

}
