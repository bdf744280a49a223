package app.signin

import app.dispatch.ViewModel
import app.preferences.SharedPreferencesManager
import app.usecase.SignInUseCase

/**
 * Dependencies are public so SignInLoginAction can use them directly.
 */
class SignInViewModel(
    val signInUseCase: SignInUseCase,
    val sharedPreferencesManager: SharedPreferencesManager
): ViewModel(){

}
