/*
 * Keeps one shared instance: get, locked on the provider, fills instance on the first call and
 * returns that same value on later calls.
 */
package app.provider

import app.callbacks.Factory

class SingleProvider<T> constructor(
    factory: Factory<T>
) : BaseProvider<T>(factory) {
    var instance: T? = null
    /**
     * Returns the cached instance when set, so only a null cache reaches super.create.
     */
    override fun create(context: InstanceContext): T {
        return instance?.let {
            it
        } ?: kotlin.run {
            super.create(context)
        }
    }

    override fun get(context: InstanceContext): T {
        synchronized(this) {
            instance = instance?.let {
                it
            } ?: kotlin.run {
                create(context)
            }
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
