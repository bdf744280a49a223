/*
 * Runs coroutines on an Android Handler's thread by posting blocks to it, and uses postDelayed for
 * delays. A dispatcher and its immediate twin share one handler. The immediate one skips posting
 * when the caller is already on that handler's looper. Equality and hashing follow the handler's
 * identity.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class HandlerCoroutineDispatcher(
    internal val handler: Handler,
    internal val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher() {
    @Volatile
    private var _immediate: HandlerCoroutineDispatcher? = if (invokeImmediately) this else null

    /**
     * A non-immediate instance builds its twin once, at construction, and the twin points at
     * itself.
     */
    public override val immediate: HandlerCoroutineDispatcher =
        _immediate ?: HandlerCoroutineDispatcher(handler, name, true).also { _immediate = it }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    /**
     * As a result, a dispatcher equals its immediate twin.
     */
    override fun equals(other: Any?): Boolean = other is HandlerCoroutineDispatcher && other.handler === handler

    override fun hashCode(): Int = System.identityHashCode(handler)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable {
            // Resumes directly, because the post already put it on the handler thread.
            with(continuation) { resumeUndispatched(Unit) }
        }

        // Delay is capped at Long.MAX_VALUE / 2
        handler.postDelayed(block, timeMillis.coerceAtMost(4611686018427387903L))
        // Removing the posted block on cancellation keeps a cancelled delay from resuming.
        continuation.invokeOnCancellation {
            handler.removeCallbacks(block)
        }
    }

    override fun toString(): String = toStringInternalImpl() ?: (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
}
