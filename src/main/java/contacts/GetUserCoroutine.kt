/*
 * Emits the cached user from preferences, then the user fetched from the repository, reading both
 * on the IO dispatcher. The loading flag stays true only until the cached user is emitted. A null
 * repository result throws NullPointerException.
 */
package contacts

import androidx.lifecycle.LiveDataScope
import com.solvevio.leedo.data.model.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GetUserCoroutine(viewModel: ShowContactsViewModel, collector: LiveDataScope<UserResponse>) {
    viewModel.loading.value=true
    //retrieve locally user record
    val cashe = withContext(Dispatchers.IO) {
        viewModel.sharedPreferencesManager.getCachedUser()
    }
    collector.emit(cashe)
    viewModel.loading.value=false
    //retrieve live user record
    val result = withContext(Dispatchers.IO) {
        viewModel.userRepo.getUser(viewModel.sharedPreferencesManager.getUserId())!!
    }
    collector.emit(result)

}
