/*
 * Debug-logs through Logger, a null message as empty, and the tag stays set afterwards.
 */
package misc

object LogUtils {
    @JvmStatic
    fun log(tag: String, message: String?) {
        Logger.tag(tag).log(message ?: "")
    }
}
