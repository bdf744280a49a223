/*
 * Performs the sign-in for one email and password. It marks the view model as loading, then logs
 * in and stores the user off the main flow, then emits true.
 */
package app.signin

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInLoginAction(
    private val lifecycleOwner: LiveDataScope<Boolean>,  private val viewModel: SignInViewModel, private val email: String, private val password: String
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        // The login call and saveUser run on IO, while loading updates stay on the caller's
        // context.
        withContext(Dispatchers.IO){
            viewModel.sharedPreferencesManager.run {
                val response = viewModel.signInUseCase.repository.login(
                    email = email,
                    password = password,
                    token = fcmToken
                )

                saveUser(response)
            }
        }

        // This is reached only if login and saveUser return; a throw leaves loading true for the
        // caller to reset.
        viewModel.loading.value = false

        lifecycleOwner.emit(true)

    }
}
