/*
 * Sends a password reset for one email straight to the repository reached through the view model's
 * use case.
 */
package app.forgotpassword

class ForgetPasswordInvoke(private val viewModel: ForgotPasswordViewModel, private val email: String) {
    suspend operator fun invoke() =
        viewModel.forgetPasswordUseCase.repository.forgetPassword(email)
}
