/*
 * Exposes loading the current user as LiveData, built from the repository and preferences that
 * getUser reads.
 */
package app.home

import androidx.lifecycle.liveData
import app.dispatch.BaseViewModel
import com.solvevio.leedo.data.model.UserResponse
import preferences.SharedPreferencesManager
import app.repository.UserRepository

class HomeViewModel(
    val userRepo: UserRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
) : BaseViewModel() {

    /**
     * getUser assigns this before emitting, so reading it before the first load completes throws.
     */
    lateinit var user: UserResponse

    /** Loads the current user (see getUser). */
    fun fetchUser() = liveData { getUser(this@HomeViewModel) }

}
