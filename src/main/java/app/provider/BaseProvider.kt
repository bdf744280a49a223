/*
 * The factory runs with the resolving Cache as its receiver, so a definition can look up its own
 * dependencies in the same scope; subclasses add only the reuse policy in get.
 */
package app.provider

import app.callbacks.Factory
import parameters.ParameterList

/** Hands out instances of a definition; [get] decides whether one is shared or new. */
abstract class BaseProvider<T>(private val factory: Factory<T>) {
    /** Builds a new instance in the context's scope, with its parameters or none. */
    open fun create(context: InstanceContext): T = context.scope.factory(context.parameters ?: ParameterList())

    abstract fun get(context: InstanceContext): T
}
