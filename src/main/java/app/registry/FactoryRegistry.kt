package app.registry

import errors.throwDuplicate
import module.Module
import app.provider.BaseProvider
import app.provider.SingleProvider

/**
 * A registry holding factories by their mapping.
 */
class FactoryRegistry(
    val strict: Boolean = false,
) {
    // A map storing provider factories by mapping
    val factories = hashMapOf<String, BaseProvider<*>>()
    // A set of components managed by the registry
    var components = hashSetOf<SingleProvider<*>>()
    // A set of modules
    val modules = hashSetOf<Module>()

    /**
     * Registers a factory into the registry.
     *
     * @param mapping The mapping to register the factory under.
     * @param factory The factory to register.
     * @param allowOverride When set to *true*, the registry will allow the factory to be registered
     * even if one already existed with the same mapping.
     */
    fun register(
        mapping: String,
        factory: BaseProvider<*>,
        allowOverride: Boolean,
    ) {
        // Without allowOverride, a second factory under an existing mapping is rejected by
        // throwDuplicate before the map changes, so the first registration stays.
        if (!allowOverride && mapping in factories) {
            throwDuplicate(factory, mapping)
        }

        // With allowOverride, any earlier factory for this mapping is replaced, so the last
        // registration wins.
        factories[mapping] = factory
    }
}
