/*
 * Exposes password change to the UI by running the repository call through BaseViewModel's
 * networkCall and returning whatever networkCall returns.
 */
package viewmodels

import app.dispatch.BaseViewModel
import app.repository.UserRepository

class ChangePasswordViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    /** Changes the signed-in user's password on the server; emits once it is changed. */
    fun changePassword(oldPassword: String, password: String, confirmPassword: String) =
        networkCall { userRepository.changePassword(oldPassword, password, confirmPassword) }
}
