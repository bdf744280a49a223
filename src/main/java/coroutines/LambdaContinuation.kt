/*
 * Continuation for a suspend lambda that reports its fixed arity through FunctionBase.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

/**
 * Continuation of a suspend lambda with a fixed arity.
 */
@PublishedApi
internal abstract class LambdaContinuation(
    public override val arity: Int,
    completion: Continuation<Any?>?,
) : ResumableContinuation(completion), FunctionBase<Any?> {

    /**
     * With no completion, the object prints as a plain lambda through Reflection.
     */
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
