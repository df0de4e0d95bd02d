/*
 * Open subclass of BaseStrategy that adds nothing, so it keeps all inherited behaviour and can be
 * extended.
 */
package app.misc

open class DefaultStrategy : BaseStrategy()
