/*
 * Logs out through the auth repository with the stored token, then wipes local session data. The
 * response is emitted as LiveData, with the inherited loading flag set around the work.
 */
package main

import androidx.lifecycle.liveData
import app.dispatch.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.SharedPreferencesManager
import repository.AuthRepository

class MainViewModel(
    val authRepo: AuthRepository,
    val sharedPreferencesManager: SharedPreferencesManager

) : BaseViewModel() {

    // Logs out on the IO dispatcher, clears the stored session and emits the result
    fun logout() = liveData {
        loading.value = true

        val response = withContext(Dispatchers.IO) { authRepo.logout(sharedPreferencesManager.getToken()) }

        // Cleared only after the request returns, so the token can still be read for it.
        sharedPreferencesManager.clear()
        sharedPreferencesManager.setLoggedIn(false)
        loading.value = false
        emit(response)
    }
}
