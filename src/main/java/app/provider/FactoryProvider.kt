/*
 * Every get call delegates straight to create, keeping nothing between calls.
 */
package app.provider

import app.callbacks.Factory

class FactoryProvider<T>(factory: Factory<T>) : BaseProvider<T>(factory) {
    override fun get(context: InstanceContext): T {
        return create(context)
    }
}
