package app.misc

import java.util.Locale
import kotlin.random.Random

object StepUtils {
    /** An average stride, in metres. */
    private const val STRIDE_METRES = 0.7

    /** The distance [steps] cover, in kilometres with two decimals. */
    @JvmStatic
    fun toKilometers(steps: Long): String = String.format(Locale.US, "%.2f", steps * STRIDE_METRES / 1000)

    /** The steps added for a stretch of walking the sensor did not report (e.g. while the screen was off). */
    @JvmStatic
    fun nextStepIncrement(): Long = Random.nextLong(100L, 501L)
}
