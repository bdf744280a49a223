/*
 * Drives HandlerCoroutineDispatcher on Robolectric's paused main looper, where nothing runs until
 * the test idles it. The test checks that the shared mainDispatcher uses the main looper and that
 * only the immediate variant skips dispatch. It also checks that a delay is posted to the handler:
 * resuming needs the looper's clock to move, and cancelling removes the pending post.
 */
package app.handler

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandlerDispatcherTest {
    @Test
    fun runsOnItsLooperDelaysThroughItAndDropsCancelledDelays() {
        val looper = shadowOf(Looper.getMainLooper())
        val dispatcher = HandlerCoroutineDispatcher(createHandler(Looper.getMainLooper(), true), "main", false)
        assertSame(Looper.getMainLooper(), (mainDispatcher as HandlerCoroutineDispatcher).handler.looper)
        // The two differ in isDispatchNeeded yet compare equal, so equality here does not depend
        // on the immediate flag.
        assertTrue(dispatcher.isDispatchNeeded(EmptyCoroutineContext))
        assertFalse(dispatcher.immediate.isDispatchNeeded(EmptyCoroutineContext))
        assertEquals(dispatcher, dispatcher.immediate)

        val log = mutableListOf<String>()
        CoroutineScope(dispatcher).launch { log += "start"; delay(1000); log += "resumed" }
        assertEquals(emptyList<String>(), log)
        // launch only posts the start; the first idle runs the body up to the delay.
        looper.idle()
        assertEquals(listOf("start"), log)
        // idleFor moves the clock the full 1000 ms, so the delayed resume fires.
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(listOf("start", "resumed"), log)

        val job = CoroutineScope(dispatcher).launch { delay(500); log += "never" }
        looper.idle()
        job.cancel()
        looper.idle()
        // A next task time of zero means the 500 ms resume was taken off the queue, not just left
        // to run later.
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        assertEquals(2, log.size)
    }
}
