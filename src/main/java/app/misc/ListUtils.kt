/*
 * Treats a null collection the same as an empty one.
 */
package app.misc

object ListUtils {
    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
