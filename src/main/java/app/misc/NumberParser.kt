package app.misc

/** Reads numbers out of the texts the screens show. */
object NumberParser {
    /** The number [text] holds, or null when it holds none. */
    @JvmStatic
    fun parseFloat(text: String): Float? = text.trim().toFloatOrNull()
}
