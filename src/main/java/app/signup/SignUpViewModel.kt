package app.signup

import androidx.lifecycle.liveData
import app.dispatch.BaseViewModel
import app.preferences.SharedPreferencesManager
import app.usecase.SignUpUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignUpViewModel(private val signupUseCase: SignUpUseCase,
                               private val sharedPreferencesManager: SharedPreferencesManager) :
    BaseViewModel() {

    /**
     * Returns a LiveData that emits true once the registered user has been saved.
     */
    fun register(
        name: String,
        lastName: String,
        email: String,
        password: String,
        passwordConfirmation: String
    ) = liveData {
        // If register or saveUser throws, false is never posted here and nothing is emitted.
        loading.postValue(true)

        // The register call and the preference write both run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            val user = signupUseCase.repository.register(
                name,
                lastName,
                email,
                password,
                password,
                sharedPreferencesManager.getDeviceToken(),
                passwordConfirmation
            )

            sharedPreferencesManager.saveUser(user)
        }


        loading.postValue(false)

        emit(true)
    }


}
