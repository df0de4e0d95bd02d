package misc

import com.`fun`.ad.sdk.FunAdInteractionListener

/** A native ad loader's events under the names the red packet dialogs override. */
open class AdListenerAdapter : FunAdInteractionListener {
    open fun onAdLoadResult(success: Boolean) {}
    open fun onAdShown() {}

    override fun onAdLoaded(sid: String?) = onAdLoadResult(true)
    override fun onAdShow(sid: String?) = onAdShown()
}
