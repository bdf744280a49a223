package app.provider

import androidx.fragment.app.k0_2
import app.callbacks.Factory

class FactoryProvider<T>(factory: Factory<T>) : BaseProvider<T>(factory) {
    /**
     * Each call builds a new instance through create.
     */
    override fun get(context: k0_2): T {
        return create(context)
    }
}
