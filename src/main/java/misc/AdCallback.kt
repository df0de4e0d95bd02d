package misc

/** What [AdLoader] tells the dialog that asked for an ad. */
interface AdCallback {
    fun onAdLoaded() {}

    /** The ad is still wanted; once this is false the ad is not shown. */
    fun isActive(): Boolean = true

    fun onAdShown() {}
    fun onAdClose() {}
}
