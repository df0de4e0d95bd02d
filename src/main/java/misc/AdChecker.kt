package misc

/** Tells the kinds of ad slots apart by their code. */
object AdChecker {
    /** A reward-ad slot. */
    @JvmStatic
    fun isReward(code: String): Boolean = code.contains("reward")

    /** An "excitation" slot: a reward ad that is counted apart. */
    @JvmStatic
    fun isExcitation(code: String): Boolean = code.contains("excitation")
}
