package app.misc

/** A value made once, when it is first read. */
interface LazyValue<T> {
    val value: T
}
