/*
 * Continuation base that fixes its context to EmptyCoroutineContext, checked once at construction.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base class for coroutines whose context must be [EmptyCoroutineContext].
 */
public abstract class RestrictedContinuation(completion: Continuation<Any?>?) : BaseContinuation(completion) {

    init {
        // A null completion passes this check. Otherwise construction throws
        // IllegalArgumentException unless the completion's context is exactly
        // EmptyCoroutineContext.
        require(completion == null || completion.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
    }

    public override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
