package app.misc

import misc.ProgressEvent

/** The balance as the screens count it up, and the bonus of the reward ad just watched. */
object BalanceSource {
    /** The balance now, in ten-thousandths of a yuan. */
    @JvmStatic
    fun now(): Long = UserPrefs.getBalance()

    /** Hands [onEvent] the reward ad's bonus: no ad network pays one here, so it is none. */
    @JvmStatic
    fun observe(onEvent: (ProgressEvent) -> Unit, onError: () -> Unit) {
        onEvent(ProgressEvent(0))
    }

    @JvmStatic
    fun currentValue(): Long = now()
}
