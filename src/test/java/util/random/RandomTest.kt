/*
 * Checks the random sources: the shared base gives varied values, and the thread-local source
 * gives each thread its own Random, the same one on every call from that thread.
 */
package util.random

import app.random.ThreadLocalRandomProvider
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.concurrent.thread

class RandomTest {
    @Test
    fun randomSourcesKeepOneRandomPerThread() {
        // Twenty draws must not all be equal.
        assertTrue((1..20).map { RandomBase.nextInt() }.toSet().size > 1)
        val source = ThreadLocalRandomSource()
        var other: Random? = null
        thread { other = source.getRandom() }.join()
        assertSame(source.getRandom(), source.getRandom())
        assertNotSame(source.getRandom(), other)
        // The provider hands out the calling thread's ThreadLocalRandom.
        assertSame(ThreadLocalRandom.current(), ThreadLocalRandomProvider().getRandom())
    }
}
