/*
 * Supplies PlatformRandom with the calling thread's ThreadLocalRandom instance rather than a
 * shared generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.PlatformRandom

/**
 * Implementation of PlatformRandom based on ThreadLocalRandom
 */
class ThreadLocalRandomProvider : PlatformRandom() {
    override fun getRandom(): Random {
        // Each call returns the current thread's instance, so it should not be handed to other
        // threads.
        return ThreadLocalRandom.current()
    }
}
