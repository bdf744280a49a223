package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.PlatformRandom as RandomProvider

/**
 * Implementation of RandomProvider based on ThreadLocalRandom
 */
class ThreadLocalRandomProvider : RandomProvider() {
    /**
     * Returns the calling thread's instance, so don't hand it to other threads.
     */
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
