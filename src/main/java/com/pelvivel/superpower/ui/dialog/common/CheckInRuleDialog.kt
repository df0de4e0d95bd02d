/*
 * Shows a check-in rules dialog that back presses and outside taps cannot close; the cancel icon
 * and the know button each simply dismiss it. While the view is set up, a native ad sized to
 * red_pkg_width is loaded into adContainer. If the ad factory already has an ad ready, it is shown
 * at once; otherwise the ad is loaded first and the container is revealed in onAdLoaded.
 */
package com.pelvivel.superpower.ui.dialog.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.misc.AdListener
import misc.AdViewWrapper
import app.misc.DrawableHelper
import misc.SimpleAdListener
import app.misc.StringDecoder
import app.misc.ViewVisibility

import com.ad.FLAdLoader
import com.`fun`.ad.sdk.FunAdSdk
import com.pelvivel.superpower.ad.view.CommonNativeAdView
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogCheckinRuleBinding
import com.gold.manage.jpgjth.R

class CheckInRuleDialog : BaseCommonDialog<DialogCheckinRuleBinding>() {

    private var mCallback: AdListener? = null

    companion object {

        init {
            StringDecoder.decode("")
        }

        @JvmStatic
        fun create(): CheckInRuleDialog {
            return CheckInRuleDialog()
        }
    }

    override fun bindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogCheckinRuleBinding {
        return DialogCheckinRuleBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCallback?.onComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabling cancel and ignoring cancel events leaves the two click handlers as the only
        // ways to close the dialog.
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener {
            //ignore 不可点击取消
        }
        // The ad is requested before the click handlers are attached, but both steps run
        // synchronously during view setup.
        loadNativeAd()
        mViewBinder.cancelIcon.setOnClickListener {
            dismiss()
        }
        mViewBinder.knowText.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Requests 3 ads for the placement. The readiness check chooses between showAd, which draws an
     * ad already cached, and loadAndShowAd, which fetches one first.
     */
    private fun loadNativeAd() {
        //广告加载
        val builder = FLAdLoader.Builder(context)
        builder.setWidth(DrawableHelper.getDimensionPixelSize(R.dimen.red_pkg_width))
        builder.setPositionId(StringDecoder.decode(""))
        builder.setAdCount(3)
        builder.setSid(StringDecoder.decode(""))
        val loader = builder.build()
        if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
            // A ready ad exists, so the container can be made visible before the ad is drawn.
            ViewVisibility.setVisible(
                mViewBinder.adContainer,
                true
            )
            loader.setAdListener(NativeAdListener())
            // Skipped when the fragment has lost its activity, in which case no ad appears.
            activity?.let {
                loader.showAd(it, mViewBinder.adContainer, AdViewWrapper(CommonNativeAdView(it)))
            }
        } else {
            loader.setAdListener(object : SimpleAdListener() {
                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdLoaded(isPrepareAd: Boolean) {
                    super.onAdLoaded(isPrepareAd)
                    // On the loading path, the container becomes visible only after an ad has
                    // arrived.
                    ViewVisibility.setVisible(
                        mViewBinder.adContainer,
                        true
                    )
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }
            })
            activity?.let {
                loader.loadAndShowAd(it, mViewBinder.adContainer, AdViewWrapper(CommonNativeAdView(it)))
            }
        }
    }

    /**
     * Its overrides only call the base methods, so it behaves like SimpleAdListener.
     */
    private class NativeAdListener : SimpleAdListener() {

        override fun onAdShowed() {
            super.onAdShowed()
        }

        override fun onAdClicked() {
            super.onAdClicked()
        }
    }
}
