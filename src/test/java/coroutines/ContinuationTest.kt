/*
 * Exercises the resumable frames. Each Step wraps a function, and resuming the innermost frame
 * feeds its result to the next frame up, until the plain Sink at the top records it. Restricted
 * frames add one rule, checked at construction: their completion must carry the empty context.
 */
package coroutines

import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ContinuationTest {
    /**
     * The end of a chain; it only keeps the result it was resumed with.
     */
    private class Sink(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<Any?> {
        var result: Result<Any?>? = null
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    private class Step(completion: Continuation<Any?>?, val body: (Result<Any?>) -> Any?) : ResumableContinuation(completion) {
        override fun invokeSuspend(result: Result<Any?>): Any? = body(result)
    }

    private class Restricted(completion: Continuation<Any?>?) : RestrictedContinuation(completion) {
        override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
    }

    @Test
    fun resumeRunsEveryFrameUpTheChain() {
        val sink = Sink()
        val outer = Step(sink) { it.getOrThrow() as Int + 1 }
        val inner = Step(outer) { it.getOrThrow() as Int * 10 }
        assertSame(outer, inner.callerFrame)
        // callerFrame names only a frame; the Sink above outer is not one, so outer has none.
        assertNull(outer.callerFrame)
        inner.resumeWith(Result.success(4))
        // 4 goes in, inner gives 4 × 10 = 40, outer gives 40 + 1 = 41, and the Sink receives 41.
        assertEquals(41, sink.result!!.getOrThrow())

        // a failure travels up as a failed result; a suspending frame stops the walk
        Step(Step(sink) { it.exceptionOrNull()!!.message }) { error("boom") }.resumeWith(Result.success(0))
        // The inner error becomes a failed result, and the outer frame turns it into its message.
        assertEquals("boom", sink.result!!.getOrThrow())
        sink.result = null
        Step(sink) { COROUTINE_SUSPENDED }.resumeWith(Result.success(0))
        // Returning COROUTINE_SUSPENDED leaves the completion unresumed.
        assertNull(sink.result)
    }

    @Test
    fun restrictedContinuationNeedsEmptyContext() {
        val sink = Sink()
        Restricted(sink).resumeWith(Result.success("x"))
        assertEquals("x", sink.result!!.getOrThrow())
        // Dispatchers.Unconfined is a non-empty context, so the constructor rejects it.
        assertThrows(IllegalArgumentException::class.java) { Restricted(Sink(Dispatchers.Unconfined)) }
    }
}
