package app.misc

/** Makes [LazyValue]s. */
object LazyFactory {
    @JvmStatic
    fun <T> create(provider: ValueProvider<T>): LazyValue<T> = object : LazyValue<T> {
        override val value: T by lazy { provider.invoke() }
    }
}
