package app.cache

import androidx.fragment.app.k0_2
import app.qualifier.TypeQualifier
import module.Module
import parameters.ParameterList
import storage.Storage

/** A scope of [storage], named by [module]; it resolves instances from the storage's factories. */
class Cache(val module: Module, val id: String, val deleted: Boolean, val storage: Storage) {
    /** The instance registered for [qualifier] (the type) under [module] (the name), built with [parameters]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(qualifier: TypeQualifier<*>, module: Module?, parameters: (() -> ParameterList)?): T {
        val mapping = mappingOf(qualifier, module)
        val provider = storage.factories.factories[mapping]
            ?: throw NoSuchElementException("No definition found for $mapping")
        return provider.get(k0_2(this, parameters?.invoke())) as T
    }
}

/** The mapping a definition of [type] named [qualifier] is registered under. */
fun mappingOf(type: TypeQualifier<*>, qualifier: Module?): String = "$type:${qualifier?.value ?: ""}"
