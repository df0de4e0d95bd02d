package app.misc

/**
 * The red packets' amounts. Amounts are kept in ten-thousandths of a yuan (10000 = 1 yuan); a red
 * packet of type 1 (the second kind, see [UserPrefs.isSecondType]) is worth more than one of type 0.
 */
object RedPacketConfig {
    private val BASE_AMOUNTS = longArrayOf(3000L, 5000L)

    /** The type of red packet the user is given now. */
    @JvmStatic
    fun rewardType(): Int = if (UserPrefs.isSecondType()) 1 else 0

    @JvmStatic
    fun rewardIndex(): Int = rewardType()

    @JvmStatic
    fun getAmount(): Int = rewardType()

    @JvmStatic
    fun getRewardAmount(taskIndex: Int): Int = rewardType()

    /** The red packet (its type) a shake wins. */
    @JvmStatic
    fun getRewardCount(): Int = rewardType()

    /** The task id a red packet's loading dialog is opened with (0: no task). */
    @JvmStatic
    fun of(taskId: Int): Long = taskId.toLong()

    @JvmStatic
    fun getRewardCount(taskId: Int): Long = of(taskId)

    @JvmStatic
    fun getReward(taskId: Int): Long = of(taskId)

    @JvmStatic
    fun bonusRate(taskId: Int): Long = of(taskId)

    /** The red packet's type as the question dialogs name it (see [rewardType]). */
    @JvmStatic
    fun primaryValue(): Int = rewardType()

    @JvmStatic
    fun getLoadingTitle(): Int = rewardType()

    /** The task id [index] as the question dialogs name it (see [of]). */
    @JvmStatic
    fun valueAt(index: Int): Long = of(index)

    @JvmStatic
    fun getLoadingTip(index: Int): Long = of(index)

    /** What a red packet of [type] is worth, raised by [rate] (0.5f: half as much again). */
    @JvmStatic
    fun rewardAmount(type: Int, rate: Float = 0f): Long =
        (BASE_AMOUNTS[type.coerceIn(0, BASE_AMOUNTS.size - 1)] * (1f + rate)).toLong()
}
