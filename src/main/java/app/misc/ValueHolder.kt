package app.misc

/** One result handed from a Wi-Fi test check to its listener. */
class ValueHolder(@JvmField val value: Any?)
