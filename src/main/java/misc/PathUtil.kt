package misc

object PathUtil {
    /** Where the last segment of a path or class name begins: just after its last '/' or '.' (0 if none). */
    @JvmStatic
    fun lastSeparatorIndex(path: String): Int = maxOf(path.lastIndexOf('/'), path.lastIndexOf('.')) + 1
}
