package app.misc

/** The channel the app was published through, sent with its statistics. */
object AppChannel {
    private const val DEFAULT_CHANNEL = "official"

    @JvmStatic
    fun getChannel(): String = DEFAULT_CHANNEL
}
