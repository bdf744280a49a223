/*
 * Builds the factory's parameter list with the SavedStateHandle first. It starts from an empty
 * ParameterList when params has no parameters provider.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import parameters.ParameterList

internal class PrependToListProvider<T : ViewModel>(
        private val factory: SavedStateViewModelFactory<T>,
        private val handle: SavedStateHandle
): () -> ParameterList {
    override fun invoke(): ParameterList {
        val originalParams = (factory.params.parameters?.invoke()
                ?: ParameterList())
        // Inserting at index 0 puts the handle before any caller parameters: [a, b] becomes
        // [handle, a, b].
        originalParams._values.add(0, handle)
        return originalParams
    }

}
