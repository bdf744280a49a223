/*
 * Loads a user by slug as LiveData: getUser queries the repository on the IO dispatcher, stores
 * the result in user and emits it. A null result throws at !!, and reading user before that
 * assignment throws.
 */
package app.viewcontact

import androidx.lifecycle.liveData
import app.dispatch.BaseViewModel
import com.solvevio.leedo.data.model.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.UserRepository

class ViewContactViewModel(
    private val userRepo: UserRepository
) : BaseViewModel() {

    lateinit var user: UserResponse

    fun getUser(
        slug: String
    ) = liveData {
        user = withContext(Dispatchers.IO) {
            userRepo.getUserBySlug(
                slug = slug,
            )!!
        }
        emit(
            user
        )
    }
}
