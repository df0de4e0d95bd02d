/*
 * Singleton whose toString returns the same text that Kotlin's Unit prints.
 */
package app.misc

object UnitMarker {
    override fun toString(): String = "kotlin.Unit"
}
