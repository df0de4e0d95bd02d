/*
 * Ad callback that overrides the click and shown events but only calls the base adapter for each.
 */
package com.pelvivel.superpower.ui.dialog.common

import app.misc.AdCallbackAdapter

class AdLoadListener : AdCallbackAdapter() {

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdShown() {
        super.onAdShown()
    }

}
