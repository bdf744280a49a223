/*
 * Creates ViewModels that need a SavedStateHandle by resolving them from a Cache by the params'
 * type and qualifier. Construction fails through error when params has no savedStateOwner. create
 * ignores key and modelClass and hands the cache a PrependToListProvider. That provider reads the
 * internal params and passes the handle as the first parameter.
 */
package viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cache.Cache
import app.viewmodel.ViewModelCreationParams

class SavedStateViewModelFactory<T : ViewModel>(
    private val scope: Cache,
    internal
    val params: ViewModelCreationParams<T>
) :
    AbstractSavedStateViewModelFactory(params.savedStateOwner
                                       ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
        params.extras) {

    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM {
        return scope.get(params.type, params.qualifier, PrependToListProvider(this, handle))
    }
}
