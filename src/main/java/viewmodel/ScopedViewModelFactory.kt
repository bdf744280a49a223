package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.Cache
import app.viewmodel.ViewModelCreationParams

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Cache,
    private val provider: ViewModelCreationParams<T>
) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored. The instance comes from the cache by qualifier, scope and parameters,
     * so its type must match V.
     */
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        return scope.get(provider.qualifier, provider.scope,
            provider.parameters)
    }
}
