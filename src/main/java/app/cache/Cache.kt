/*
 * Looks up a definition by a string key built from type and name, and asks its provider for an
 * instance. The provider gets this cache as its scope, so the factories it runs resolve their own
 * dependencies through the same cache.
 */
package app.cache

import app.provider.InstanceContext
import app.qualifier.TypeQualifier
import module.Module
import parameters.ParameterList
import storage.Storage

/** A scope of [storage], named by [module]; it resolves instances from the storage's factories. */
class Cache(val module: Module, val id: String, val isRoot: Boolean, val storage: Storage) {
    /** The instance registered for [type] under [qualifier] (the name), built with [parameters]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: TypeQualifier<*>, qualifier: Module?, parameters: (() -> ParameterList)?): T {
        // A ClassQualifier of a class named a.B with a null qualifier gives the key "a.B:", with
        // the trailing colon kept.
        val mapping = mappingOf(type, qualifier)
        val provider = storage.factories.factories[mapping]
            ?: throw NoSuchElementException("No definition found for $mapping")
        // The parameter lambda is invoked here, once per lookup, so parameters are built only when
        // an instance is requested.
        return provider.get(InstanceContext(this, parameters?.invoke())) as T
    }
}

/** The mapping a definition of [type] named [qualifier] is registered under. */
fun mappingOf(type: TypeQualifier<*>, qualifier: Module?): String = "$type:${qualifier?.value ?: ""}"
