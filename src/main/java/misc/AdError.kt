package misc

/** An ad that failed to load or show: the ad SDK's code and message. */
class AdError(val code: Int, val message: String?)
