package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import coroutines.internal.Symbol

val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// countOrElement is either a ThreadContextElement (the only one found so far)
// or an Int (a counter for the number of ThreadContextElements in the context)
val countAll = { countOrElement: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val count = if (countOrElement is Int) countOrElement else 1
        if (count == 0) element else count + 1
    } else {
        countOrElement
    }
}

/**
 * Finds the first ThreadContextElement in the context
 */
val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found
        ?: if (element is ThreadContextElement<*>) element else null
}

/**
 * Updates each ThreadContextElement and records its old state
 */
@Suppress("UNCHECKED_CAST")
val updateState = { state: ThreadContextState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val old = element.updateThreadContext(state.context)
        state.values[state.index] = old
        state.elements[state.index++] = element as ThreadContextElement<Any?>
    }
    state
}

/**
 * Returns the state restoreThreadContext needs: NO_THREAD_ELEMENTS, a ThreadContextState holding
 * each element's old value, or the lone element's own old value.
 */
public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var countOrElement = oldState
    // Count the thread context elements when no count or element is given
    if (countOrElement == null) countOrElement = context.fold(0, countAll)
    return when {
        // A zero count means no element must be touched.
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadContextState(context, countOrElement), updateState)
        else -> (countOrElement as ThreadContextElement<*>).updateThreadContext(context)
    }
}

@Suppress("UNCHECKED_CAST")
public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when nothing to do
        // Restores run in reverse update order, so the first element updated is the last restored.
        oldState is ThreadContextState -> for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            element.restoreThreadContext(context, oldState.values[i])
        }
        else -> (context.fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}
