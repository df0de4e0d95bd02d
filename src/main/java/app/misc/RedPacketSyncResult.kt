package app.misc

/** The user's reward state: who, the balance ([totalNumber]), the user's number and a pending reward. */
class RedPacketSyncResult(
    val userId: String,
    val totalNumber: Long,
    val userNumber: Long,
    val rewardEnabled: Boolean,
    val rewardTime: Long
)
