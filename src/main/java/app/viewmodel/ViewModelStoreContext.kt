/*
 * Pairs a ViewModelStore with an optional SavedStateRegistryOwner, which defaults to null.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreContext(
    val viewModelStore: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner? = null
)
