/*
 * Groups a factory registry with a root registry built on this storage; rootScope reads the
 * registry's root on every access.
 */
package storage

import app.cache.Cache
import app.registry.FactoryRegistry
import registry.RootRegistry

/** The container: its registered factories and its scopes, the root scope first. */
class Storage {
    val factories = FactoryRegistry()
    val registry = RootRegistry(this)
    val rootScope: Cache
        get() = registry.root
}
