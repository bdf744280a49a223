/*
 * Bridges RandomBase to java.util.Random: subclasses supply the Random instance, and nextInt draws
 * from it on each call.
 */
package util.random

import java.util.Random

/** A [RandomBase] drawing from a java.util.Random supplied by [getRandom]. */
abstract class PlatformRandom : RandomBase() {
    abstract fun getRandom(): Random

    override fun nextInt(): Int = getRandom().nextInt()
}

/** One java.util.Random per thread. */
internal class ImplStorage : ThreadLocal<Random>() {
    /**
     * A thread's first get() creates that thread's own Random.
     */
    override fun initialValue(): Random = Random()
}

/** The random source behind [RandomBase.Default]. */
internal fun defaultPlatformRandom(): RandomBase = ThreadLocalRandomSource()
