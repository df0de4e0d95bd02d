/*
 * Native-ad listener for the check-in end dialog; show and click events go straight to
 * SimpleAdListener.
 */
package com.pelvivel.superpower.ui.dialog.common

import app.misc.SimpleAdListener

class CheckInGuideEndAdListener : SimpleAdListener() {
    override fun onAdShow() {
        super.onAdShow()
    }

    override fun onAdClick() {
        super.onAdClick()
    }
}
