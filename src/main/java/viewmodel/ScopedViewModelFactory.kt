package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.Cache
import app.viewmodel.ViewModelCreationParams

class ScopedViewModelFactory<T : ViewModel>(
    private val scope: Cache,
    private val params: ViewModelCreationParams<T>
) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored. The instance comes from the cache by type, qualifier and parameters,
     * so its type must match V.
     */
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        return scope.get(params.type, params.qualifier,
            params.parameters)
    }
}
