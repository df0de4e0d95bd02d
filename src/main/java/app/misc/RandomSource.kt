/*
 * Routes BaseRandom's int draws to the java.util.Random that each subclass supplies through
 * random.
 */
package app.misc

import java.util.Random

abstract class RandomSource: BaseRandom() {
    abstract val random: Random

    override fun nextInt(): Int = random.nextInt()

    override fun nextIntBounded(until: Int): Int = random.nextInt(until)


    override fun nextIntMasked(mask: Int): Int = RandomUtils.applyMask(random.nextInt(), mask)

}
