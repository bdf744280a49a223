/*
 * Builds the creation parameters from the caller's owner, picks a factory by whether a saved-state
 * owner exists, and fetches the ViewModel from the owner's store.
 */
package app.resolution

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cache.Cache
import app.cache.mappingOf
import app.qualifier.TypeQualifier
import app.viewmodel.ViewModelCreationParams
import app.viewmodel.ViewModelStoreContext
import module.Module
import parameters.ParameterList
import viewmodel.SavedStateViewModelFactory
import viewmodel.ScopedViewModelFactory

/**
 * The ViewModel of [type] named [qualifier] in the owner's store, created through [cache] on first
 * use: with a saved-state owner the SavedStateHandle comes first among the parameters.
 */
fun <T : ViewModel> resolveViewModel(
    cache: Cache,
    qualifier: Module,
    state: (() -> Bundle)?,
    owner: () -> ViewModelStoreContext,
    type: TypeQualifier<T>,
    parameters: (() -> ParameterList)?,
): T {
    // owner and state are both called on every resolution, even when the store already holds the
    // instance.
    val context = owner()
    val params = ViewModelCreationParams(type, qualifier, parameters, state?.invoke(), context.viewModelStore, context.savedStateOwner)
    val factory = if (context.savedStateOwner != null) SavedStateViewModelFactory(cache, params) else ScopedViewModelFactory(cache, params)
    @Suppress("UNCHECKED_CAST")
    return ViewModelProvider(context.viewModelStore, factory).get(mappingOf(type, qualifier), ViewModel::class.java) as T
}
