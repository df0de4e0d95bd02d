/*
 * Interpolates linearly for animators: 10 to 20 at fraction 0.25 gives 12.5.
 */
package misc

import android.animation.TypeEvaluator
import java.math.BigDecimal

class BigDecimalEvaluator : TypeEvaluator<BigDecimal> {
    override fun evaluate(fraction: Float, startValue: BigDecimal, endValue: BigDecimal): BigDecimal =
        startValue.add(endValue.subtract(startValue).multiply(BigDecimal(fraction.toDouble())))
}
