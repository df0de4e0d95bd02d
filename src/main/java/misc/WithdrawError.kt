package misc

/** A withdrawal request that did not reach an answer (no network, a bad answer). */
class WithdrawError(val message: String?, val cause: Throwable? = null)
