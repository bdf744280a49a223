/*
 * Checks how AppUtils.getErrorMessage turns failures into text for the user. For HTTP errors it
 * reads the JSON body: a string errors field, else the entry of an errors object, else message. A
 * 500 with none of these gives server_error, an IOException gives no_internet, and anything else
 * gives error. A 401 also logs the user out and starts AuthActivity.
 */
package app.util

import android.content.Context
import com.solvevio.leedo.R
import com.solvevio.leedo.presentation.auth.AuthActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import preferences.SharedPreferencesManager
import retrofit2.HttpException
import retrofit2.Response
import testsupport.AppTest
import java.io.IOException

class ErrorMessageTest : AppTest() {
    /**
     * Wraps a JSON body in the HttpException that Retrofit raises for an error response.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun messagesComeFromTheErrorBody() {
        assertEquals("Email taken", AppUtils.getErrorMessage(httpError(422, """{"errors":"Email taken"}""")))
        // An errors object wins over message, but an empty one falls back to message.
        assertEquals("Too short", AppUtils.getErrorMessage(httpError(422, """{"errors":{"password":"Too short"},"message":"x"}""")))
        assertEquals("Not found", AppUtils.getErrorMessage(httpError(404, """{"errors":{},"message":"Not found"}""")))
        assertEquals(context.getString(R.string.server_error), AppUtils.getErrorMessage(httpError(500, "{}")))
        assertEquals(context.getString(R.string.no_internet), AppUtils.getErrorMessage(IOException()))
        assertEquals(context.getString(R.string.error), AppUtils.getErrorMessage(IllegalStateException()))
    }

    @Test
    fun unauthorizedEndsTheSessionAndOpensSignIn() {
        val preferences = SharedPreferencesManager(context)
        preferences.setLoggedIn(true)
        assertEquals("Unauthenticated.", AppUtils.getErrorMessage(httpError(401, """{"message":"Unauthenticated."}""")))
        assertFalse(preferences.isLoggedIn)
        // The sign-in screen is started from the application context, so it is read from the
        // application's shadow.
        assertEquals(AuthActivity::class.java.name, shadowOf(context as android.app.Application).nextStartedActivity.component!!.className)
    }
}
