package app.misc

/**
 * Stands for the strings that the code hides from a reader: it hands back what it is given,
 * so a hidden string stays hidden.
 */
object StringDecoder {
    @JvmStatic
    fun decode(s: String): String = s

    /** [decode] under its short name. */
    @JvmStatic
    fun a(s: String): String = decode(s)
}

/** The short name of [StringDecoder.decode]. */
fun sd(s: String): String = StringDecoder.decode(s)
