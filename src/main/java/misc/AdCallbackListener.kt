package misc

/** What [AdShower] tells the dialog that asked for a reward ad. */
interface AdCallbackListener {
    /** There is no ad to show. */
    fun onNoAd() {}

    /** Asked just before showing: the ad is shown only while this holds. */
    fun canShow(): Boolean = true

    fun onAdShow() {}
    fun onAdFail() {}
    fun onReward(result: AdResult?) {}
    fun onAdClose() {}
}
