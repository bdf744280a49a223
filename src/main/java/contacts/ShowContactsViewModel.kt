/*
 * Exposes user data to the UI as LiveData. The repository and preferences manager are public so
 * that GetUserCoroutine can read them.
 */
package contacts

import androidx.lifecycle.liveData
import app.dispatch.BaseViewModel
import app.util.AppUtils
import com.solvevio.leedo.data.model.UserResponse
import kotlinx.coroutines.CancellationException
import preferences.SharedPreferencesManager
import app.repository.UserRepository

class ShowContactsViewModel(
    val userRepo: UserRepository,
    val sharedPreferencesManager: SharedPreferencesManager
) : BaseViewModel() {
    /** The stored user, then the server's (GetUserCoroutine); a failure becomes the error message. */
    fun fetchUsers() = liveData<UserResponse> {
        try {
            GetUserCoroutine(this@ShowContactsViewModel, this)
        } catch (e: Exception) {
            // Cancellation is rethrown so that a stopped LiveData block ends normally and is not
            // reported as an error.
            if (e is CancellationException) throw e
            error.value = AppUtils.getErrorMessage(e)
        }
    }
}
