package app.home

import androidx.lifecycle.LiveDataScope
import com.solvevio.leedo.data.model.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the current user, emits it and saves it when it differs from the stored one.
 */
suspend fun LiveDataScope<UserResponse>.getUser(viewModel: HomeViewModel) {
    viewModel.loading.value = true
    // The fetch runs on Dispatchers.IO. The loading flag is set around it in the caller's context.
    val user = withContext(Dispatchers.IO) {
        viewModel.userRepo.getUser(viewModel.sharedPreferencesManager.getUserId())!!
    }

    viewModel.user = user
    emit(user)

    viewModel.loading.value = false

    // Preferences are rewritten only when the fetched user is not equal to the saved one.
    if (user != viewModel.sharedPreferencesManager.getCachedUser()) {
        viewModel.sharedPreferencesManager.saveUser(user)
    }
}
