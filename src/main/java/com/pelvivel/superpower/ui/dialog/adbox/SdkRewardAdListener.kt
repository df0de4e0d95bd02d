package com.pelvivel.superpower.ui.dialog.adbox

import com.`fun`.ad.sdk.FunAdInteractionListener

/** The ad SDK's reward-video events under the names the withdrawal dialog's listeners use; each does nothing unless overridden. */
interface SdkRewardAdListener : FunAdInteractionListener {
    fun onADLoad() {}
    fun onVideoCached() {}
    fun setExtraData(title: String?, content: String?) {}
    fun onReward() {}
    fun onAdShow() {}
    fun onAdVideoBarClick() {}
    fun onAdClose() {}
    fun onAdVideoError() {}
    fun onDownloadFinish() {}
    fun onIdle() {}
    fun onSkippedVideo() {}
    fun onVideoComplete() {}

    override fun onAdLoaded(sid: String?) {
        onADLoad()
        onVideoCached()
    }

    override fun onAdShow(sid: String?) = onAdShow()

    override fun onRewardedVideo(sid: String?) {
        onVideoComplete()
        onReward()
    }

    override fun onAdClose(sid: String?) = onAdClose()
}
