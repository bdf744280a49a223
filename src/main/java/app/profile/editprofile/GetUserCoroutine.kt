/*
 * Builds LiveData that first emits the user cached in preferences, then the one fetched from
 * userRepo, with both reads done on the IO dispatcher.
 */
package app.profile.editprofile

import androidx.lifecycle.liveData
import com.solvevio.leedo.data.model.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun EditProfileViewModel.getUser() = liveData<UserResponse?> {
        loading.postValue(true)
        val cachedUser = withContext(Dispatchers.IO) {
            sharedPreferencesManager.cachedUser
        }
        emit(cachedUser)
        // loading covers only the cache read and is cleared before the network fetch starts.
        loading.postValue(false)
        val user = withContext(Dispatchers.IO) {
            userRepo.getUser(sharedPreferencesManager.userId)
        }
        emit(user)
        if (user != sharedPreferencesManager.cachedUser) {
            sharedPreferencesManager.saveUser(user)
        }
}
