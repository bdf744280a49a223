package app.home

import app.dispatch.ViewModel
import com.solvevio.leedo.data.model.UserResponse
import prefs.SharedPreferencesManager
import repository.UserRepository

class HomeViewModel(
    val userRepo: UserRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
) : ViewModel() {

    /**
     * This is set by getUser. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var user: UserResponse

}
