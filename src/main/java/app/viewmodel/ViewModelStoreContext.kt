package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner as c_2

/**
 * savedStateOwner may be left out; it then defaults to null.
 */
class ViewModelStoreContext(
    val viewModelStore: ViewModelStore,
    val savedStateOwner: c_2? = null
)
