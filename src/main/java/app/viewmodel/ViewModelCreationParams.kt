package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import module.Module
import parameters.ParameterList
import app.qualifier.TypeQualifier

/**
 * Without a savedStateOwner only ScopedViewModelFactory can create the model; parameters are
 * lazy and optional.
 */
class ViewModelCreationParams<T>(
    val type: TypeQualifier<T>,
    val qualifier: Module,
    val parameters: (() -> ParameterList)?,
    val extras: Bundle?,
    val viewModelStore: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner?,
)
