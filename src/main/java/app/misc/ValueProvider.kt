package app.misc

/** Makes a value when it is first needed (see [LazyFactory]). */
fun interface ValueProvider<T> {
    fun invoke(): T
}
