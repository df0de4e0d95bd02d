package app.misc

/** The question game's amounts. */
object QuestionConfig {
    /** The most a question red packet is worth, in yuan ("0.50"), as the static red packet's tip shows it. */
    @JvmStatic
    fun staticTopValue(): String = StringUtils.formatDivided(RedPacketConfig.rewardAmount(1, 1f), 10000L)
}
