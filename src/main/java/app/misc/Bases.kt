package app.misc

/**
 * Small base types: the pipeline builder and chain task a [ChainTaskHolder] is made of, the strategy
 * bases of [DefaultStrategy] and [SuppressingStrategy], the random number base of [RandomSource] with
 * its mask helper, and the base of [UnsignedArrays].
 */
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
