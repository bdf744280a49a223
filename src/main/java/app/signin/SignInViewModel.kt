/*
 * Turns a login request into a LiveData that emits true on success. On failure it resets loading
 * and publishes an error message instead.
 */
package app.signin

import app.dispatch.BaseViewModel
import preferences.SharedPreferencesManager
import app.usecase.SignInUseCase
import app.util.AppUtils
import androidx.lifecycle.liveData
import kotlinx.coroutines.CancellationException

class SignInViewModel(
    val signInUseCase: SignInUseCase,
    val sharedPreferencesManager: SharedPreferencesManager
): BaseViewModel(){
    /** Runs SignInLoginAction; a failure emits nothing and shows its message through error. */
    fun login(email: String, password: String) = liveData<Boolean> {
        try {
            SignInLoginAction(this, this@SignInViewModel, email, password)()
        } catch (e: Exception) {
            // Cancellation of the liveData block is rethrown so it ends the coroutine instead of
            // showing up as a login error.
            if (e is CancellationException) throw e
            // SignInLoginAction leaves loading true when it throws, so it is reset here.
            loading.value = false
            error.value = AppUtils.getErrorMessage(e)
        }
    }
}
