package app.misc

/** A red packet loading dialog's listener that reacts only to the events it overrides. */
open class RedPacketLoadingListener : AdListener
