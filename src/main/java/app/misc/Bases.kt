package app.misc

/** The smallest bases that the odd app.misc files (ChainTaskHolder, DefaultStrategy, RandomSource, SuppressingStrategy, UnsignedArrays) build on. */
class PipelineBuilder

class ChainTask

abstract class BaseStrategy

abstract class PlatformStrategy {
    open fun suppress(cause: Throwable, exception: Throwable) {}
}

abstract class BaseRandom {
    abstract fun nextInt(): Int
    abstract fun nextIntBounded(until: Int): Int
    abstract fun nextIntMasked(mask: Int): Int
}

object RandomUtils {
    @JvmStatic
    fun applyMask(value: Int, mask: Int): Int = value and mask
}

open class BaseUnsignedArrays
