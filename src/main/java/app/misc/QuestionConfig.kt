package app.misc

/** The question game's amounts. */
object QuestionConfig {
    /** The most a question red packet is worth, in yuan ("0.50"), as the static red packet's tip shows it. */
    @JvmStatic
    fun staticTopValue(): String = StringUtils.formatDivided(RedPacketConfig.rewardAmount(1, 1f), 10000L)

    /** The question page being loaded ("" when none is). */
    @JvmStatic
    fun loadingTag(): String = ""

    /** Right answers that win the target red packet. */
    @JvmStatic
    fun targetRightCount(): Int = 10

    @JvmStatic
    fun currentRightCount(): Int = PreferenceHelper.getRightCount()

    /** Right answers a level takes; the level's red packet waits once they are in. */
    @JvmStatic
    fun levelTarget(): Int = 5

    @JvmStatic
    fun levelProgress(): Int = minOf(PreferenceHelper.getRightCount(), levelTarget())

    @JvmStatic
    fun isLevelComplete(): Boolean = levelProgress() >= levelTarget()

    /** What a right answer adds to the balance (ten-thousandths of a yuan). */
    @JvmStatic
    fun answerReward(): Long = RedPacketConfig.rewardAmount(RedPacketConfig.rewardType())
}
