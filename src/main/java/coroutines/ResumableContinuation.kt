/*
 * Continuation that stores a context and hands any intercepted wrapper back to that context's
 * interceptor when it is released.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

/**
 * Continuation that keeps the context it was created with.
 */
public abstract class ResumableContinuation(
    completion: Continuation<Any?>?,
    private val contextOrNull: CoroutineContext?
) : BaseContinuation(completion) {

    /**
     * Inherits the completion's context. A null completion leaves contextOrNull null.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = contextOrNull!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * A wrapper that is this object itself is not released. Either way the field is set to
     * ReleasedMarker afterward.
     */
    public override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = ReleasedMarker
    }
}
