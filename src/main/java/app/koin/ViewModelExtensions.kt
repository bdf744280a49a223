/*
 * Resolves a ViewModel for a ViewModelStoreOwner by choosing a Koin scope and handing it to
 * resolveViewModel. The scope choice depends on whether the owner is also ComponentCallbacks.
 */
package app.koin

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.context.ApplicationHolder
import module.Module
import parameters.ParameterList
import app.qualifier.TypeQualifier
import app.resolution.resolveViewModel
import app.util.getKoinScope
import app.viewmodel.ViewModelStoreContext

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(
    qualifier: Module,
    type: TypeQualifier<T>,
    parameters: (() -> ParameterList)?,
): T {

    // Wrapped in a lambda, so viewModelStore is read only when the lambda is called; no saved
    // state owner is supplied.
    val viewModelStoreContext = { ViewModelStoreContext(viewModelStore) }

    // Owners that are ComponentCallbacks use their own scope; any other owner falls back to the
    // application's root scope.
    val koinContext = if ( this@getViewModel is ComponentCallbacks) {
          getKoinScope()
    } else {
          val application = ApplicationHolder.application
              ?: throw IllegalStateException("KoinApplication has not been started")
          application.container.rootScope
    }

    return resolveViewModel(
        koinContext,
        qualifier,
        null,
        viewModelStoreContext,
        type,
        parameters
    )
}
