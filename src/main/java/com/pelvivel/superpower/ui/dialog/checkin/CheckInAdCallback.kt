/*
 * Reports an ad request and an ad show to StatisticsHelper and also passes each event to the
 * AdEventListener base handlers.
 */
package com.pelvivel.superpower.ui.dialog.checkin

import app.misc.AdEventListener
import app.misc.StatisticsHelper
import app.misc.StringDecoder

class CheckInAdCallback : AdEventListener() {
    override fun onAdRequest() {
        super.onAdRequest()
        StatisticsHelper.trackAdRequest(StringDecoder.decode(""))
    }
    override fun onAdShow() {
        super.onAdShow()
        StatisticsHelper.trackAdShow(StringDecoder.decode(""))
    }
}
