package misc

/** One withdrawal of the user: [amount] in cents, where it went, its state and when it was asked for. */
data class WithdrawRecord(
    val amount: Long,
    val channel: String,
    val status: String,
    val time: Long
)
