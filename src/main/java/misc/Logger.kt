/*
 * One shared tag serves all debug logging. tag() changes it for every later call and returns
 * Logger for chaining.
 */
package misc

import android.util.Log

object Logger {
    private var tag = "SuperPower"

    @JvmStatic
    fun tag(tag: String): Logger {
        this.tag = tag
        return this
    }

    @JvmStatic
    fun setTag(tag: String) = tag(tag)

    @JvmStatic
    fun log(message: String) = d(message)

    @JvmStatic
    fun debug(message: String) = d(message)

    @JvmStatic
    fun d(message: String) {
        Log.d(tag, message)
    }
}
