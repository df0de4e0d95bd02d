package app.misc

/** Why an ad did not load or show. */
class AdError(val code: Int = 0, val message: String? = null)
