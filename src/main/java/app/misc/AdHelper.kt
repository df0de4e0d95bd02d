package app.misc

import android.app.Activity
import android.view.ViewGroup
import util.showAdInContainer
import util.showAdOnClose
import util.showRewardAd

/** The question dialogs' ads: a banner or card in a container, a reward ad, an ad as a dialog closes. */
object AdHelper {
    @JvmStatic
    fun loadAd(act: Activity?, placeId: String, scene: String, container: ViewGroup) =
        showAdInContainer(act, placeId, scene, container)

    /** A card ad of [width] x [height] pixels in [container]. */
    @JvmStatic
    fun loadCardAd(act: Activity?, placeId: String, scene: String, container: ViewGroup, width: Int, height: Int) {
        container.layoutParams = container.layoutParams?.apply {
            this.width = width
            this.height = height
        }
        showAdInContainer(act, placeId, scene, container)
    }

    /** A reward ad: [confirmCallback] once it rewarded, [cancelCallback] if closed without reward. */
    @JvmStatic
    fun show(act: Activity, confirmCallback: () -> Unit, cancelCallback: () -> Unit) =
        showRewardAd(act, onClaimed = confirmCallback, onDismissed = cancelCallback)

    @JvmStatic
    fun showCancelDialog(act: Activity?, placeId: String, scene: String, onRewarded: () -> Unit, onClosed: (() -> Unit)?) =
        showAdOnClose(act, placeId, scene, onRewarded, onClosed)

    /** A reward ad: [onRewarded] once it rewarded, [onDismiss] if closed without reward. */
    @JvmStatic
    fun showRewardAd(act: Activity?, placeId: String = "", scene: String = "", onRewarded: () -> Unit, onDismiss: () -> Unit) {
        act ?: return
        util.showRewardAd(act, placeId, onClaimed = onRewarded, onDismissed = onDismiss)
    }

    /** A banner of [width] x [height] pixels in [container]. */
    @JvmStatic
    fun showBannerAd(act: Activity?, placeId: String, scene: String, container: ViewGroup, width: Int, height: Int) =
        loadCardAd(act, placeId, scene, container, width, height)
}
