/*
 * Exposes a password reset request that runs ForgetPasswordInvoke inside the inherited networkCall
 * wrapper.
 */
package app.forgotpassword

import app.dispatch.BaseViewModel
import app.usecase.ForgetPasswordUseCase

class ForgotPasswordViewModel(
    val forgetPasswordUseCase: ForgetPasswordUseCase,
): BaseViewModel(){
    fun forgetPassword(email: String) = networkCall { ForgetPasswordInvoke(this, email)() }
}
