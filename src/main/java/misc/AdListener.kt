package misc

/** A reward ad's events as the reward loading dialog hears them from [AdLoader]. */
interface AdListener {
    fun onAdWillLoad() {}
    fun onAdDidLoad() {}

    /** Asked before the ad shows: true keeps it from showing. */
    fun shouldBlock(): Boolean = false

    fun onAdFail(error: AdError?) {}
    fun onAdClose() {}
    fun onAdClick() {}
}
