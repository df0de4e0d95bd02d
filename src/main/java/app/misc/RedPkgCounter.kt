package app.misc

/** The red packets' total the shake screen shows (ten-thousandths of a yuan). */
object RedPkgCounter {
    @JvmStatic
    fun getValue(): Long = UserPrefs.getRedPkgNumber()

    @JvmStatic
    fun getCount(): Long = getValue()
}
