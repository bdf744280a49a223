package contacts

import app.dispatch.BaseViewModel
import preferences.SharedPreferencesManager
import repository.UserRepository

/**
 * Both dependencies are public because GetUserCoroutine reads them directly.
 */
class ShowContactsViewModel(
    val userRepo: UserRepository,
    val sharedPreferencesManager: SharedPreferencesManager
) : BaseViewModel()
