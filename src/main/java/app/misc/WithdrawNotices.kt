package app.misc

import kotlin.random.Random

/** The withdrawal notices the shake screen scrolls through: a masked user name and an amount each. */
object WithdrawNotices {
    @JvmField
    val ITEMS = arrayOf("1**8", "A**n", "3**6", "L**y", "9**2", "W**g", "5**0", "Z**o")

    private val AMOUNTS = arrayOf("0.3", "0.5", "1", "5", "10", "20", "50")

    val items: Array<String> get() = ITEMS

    @JvmStatic
    fun randomName(): String = ITEMS[Random.nextInt(ITEMS.size)]

    @JvmStatic
    fun randomNickName(): String = randomName()

    @JvmStatic
    fun randomAmount(): String = AMOUNTS[Random.nextInt(AMOUNTS.size)]
}
