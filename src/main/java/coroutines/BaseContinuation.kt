/*
 * Implements the resume side of compiled suspend functions: each frame's invokeSuspend runs its
 * step, and resumeWith passes results upward frame by frame without recursing. ReleasedMarker
 * fills in for a continuation that was already handed back and fails on any use.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A resumable frame of a suspended call chain: resuming runs [invokeSuspend] and hands its outcome
 * to [completion], walking up through BaseContinuation completions in a loop.
 */
abstract class BaseContinuation(val completion: Continuation<Any?>?) : Continuation<Any?>, ContinuationFrame, Serializable {
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            // A frame must have a completion when resumed; a null one fails here with a
            // NullPointerException.
            val completion = current.completion!!
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                // The step suspended again, so this frame will be resumed later and nothing is
                // passed up now.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
            // Runs once the step has finished, whether it succeeded or threw; by default it does
            // nothing.
            current.releaseIntercepted()
            if (completion is BaseContinuation) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    override val callerFrame: ContinuationFrame?
        get() = completion as? ContinuationFrame

    override fun toString(): String = "Continuation at ${javaClass.name}"
}

/** Put in place of an intercepted continuation once it was released; it can't be resumed. */
internal object ReleasedMarker : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
