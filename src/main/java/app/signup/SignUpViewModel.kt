/*
 * Registers a new account through the signup use case's repository and stores the returned user in
 * shared preferences, along with the saved FCM token passed into the call. The work runs inside
 * BaseViewModel's networkCall. loading is posted true before the IO block and false after it.
 */
package app.signup

import androidx.lifecycle.liveData
import app.dispatch.BaseViewModel
import preferences.SharedPreferencesManager
import app.usecase.SignUpUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpViewModel(private val signupUseCase: SignUpUseCase,
                               private val sharedPreferencesManager: SharedPreferencesManager) :
    BaseViewModel() {

    fun register(
        name: String,
        lastName: String,
        email: String,
        password: String,
        passwordConfirmation: String?
    ) = networkCall {
        // If register or saveUser throws, nothing is emitted and networkCall reports the error.
        loading.postValue(true)

        // The repository call and the preferences write both run on the IO dispatcher, off the
        // main thread.
        withContext(Dispatchers.IO) {
            val user = signupUseCase.repository.register(
                name,
                lastName,
                email,
                password,
                password,
                sharedPreferencesManager.getFcmToken(),
                passwordConfirmation
            )

            // The user is saved only after register returns, so a failed registration leaves the
            // stored user unchanged.
            sharedPreferencesManager.saveUser(user)
        }


        loading.postValue(false)

        // As the block's last expression, true is its success result.
        true
    }


}
