package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.c_2
import app.module.Module
import parameters.ParameterList
import app.qualifier.TypeQualifier

/**
 * Unlike ViewModelStoreContext, savedStateOwner is required here; parameters are lazy and
 * optional.
 */
class ViewModelCreationParams<T>(
    val qualifier: TypeQualifier<T>,
    val scope: Module,
    val parameters: (() -> ParameterList)?,
    val extras: Bundle?,
    val viewModelStore: ViewModelStore,
    val savedStateOwner: c_2,
)
