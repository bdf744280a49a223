/*
 * Wraps suspend calls in LiveData that runs them on the IO dispatcher when observed, and sets the
 * shared loading flag before each call and clears it after.
 */
package app.dispatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.util.AppUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

/**
 * The base of the app's view models: a loading flag and the message of the last failed call.
 */
open class BaseViewModel : androidx.lifecycle.ViewModel() {
    val loading = MutableLiveData(false)
    val error = MutableLiveData<String>()

    /**
     * Runs [call] off the main thread and emits its result; a failure emits nothing and sets
     * [error] to its message.
     */
    fun <T> networkCall(call: suspend () -> T): LiveData<T> = liveData(Dispatchers.IO) {
        loading.postValue(true)
        val result = try {
            Result.success(call())
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the liveData block stop when its observers go away,
            // instead of reporting the cancellation as an error.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        loading.postValue(false)
        // Values are posted because this runs off the main thread; a success never clears an
        // earlier error.
        result.onSuccess { emit(it) }.onFailure { error.postValue(AppUtils.getErrorMessage(it)) }
    }
}
