/*
 * PlatformStrategy whose suppress records the second throwable on the first with addSuppressed, so
 * it appears in the first one's stack trace.
 */
package app.misc

open class SuppressingStrategy : PlatformStrategy() {
    override fun suppress(cause: Throwable, exception: Throwable) {
            cause.addSuppressed(exception)
    }
}
