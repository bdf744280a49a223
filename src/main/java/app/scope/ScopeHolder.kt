/*
 * Declares one accessor that returns a nullable Cache, so callers must handle null.
 */
package app.scope

import app.cache.Cache

interface ScopeHolder {
    fun getScope(): Cache?
}
