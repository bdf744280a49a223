/*
 * Runs several small checks under Robolectric. Parcelable creators must read back exactly what
 * writeToParcel wrote. A StaticPendingResult must deliver its stored result even after a forced
 * failure. The analytics delegate must forward properties, events and the app id to its
 * measurement client. The priority mapping must round-trip and reject unknown input.
 */
package api.result

import analytics.proxy.AnalyticsServiceDelegate
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import com.google.android.datatransport.Priority
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import measurement.MeasurementClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import priority.mapping.PriorityMapping

/** Play services results, the analytics proxy and the transport priority mapping. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultsTest {
    /**
     * Writes the object, rewinds to position 0 so the creator reads from the start, reads it back,
     * and recycles the parcel after reading.
     */
    private fun roundTrip(written: android.os.Parcelable, creator: android.os.Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        written.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun creatorsReadWhatTheWritersWrote() {
        val scope = Scope("https://www.googleapis.com/auth/userinfo.email")
        assertEquals(scope, roundTrip(scope, ScopeCreator()))
        val intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("x"), PendingIntent.FLAG_IMMUTABLE)
        // Covers a status with a code, message and pending intent, one built from a
        // ConnectionResult, and the shared success constant.
        for (status in listOf(Status(7, "network", intent), Status(ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, intent), "sign in", 4), Status.RESULT_SUCCESS)) {
            assertEquals(status, roundTrip(status, StatusCreator()))
        }
        assertEquals(3, StatusCreator().newArray(3).size)
    }

    @Test
    fun staticPendingResultGivesItsResultOnFailure() {
        val pending = StaticPendingResult<Status>(null, Status.RESULT_SUCCESS)
        // The result is already set, so forcing failure changes nothing and the success status is
        // still what arrives.
        pending.forceFailureUnlessReady(Status.RESULT_TIMEOUT)
        var delivered: Status? = null
        pending.setResultCallback { delivered = it }
        // The callback is posted to the main looper; idling the looper runs the delivery before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Status.RESULT_SUCCESS, delivered)
    }

    @Test
    fun delegateForwardsToTheService() {
        val proxy = AnalyticsServiceDelegate(MeasurementClient("app-id"))
        proxy.setConditionalProperty(Bundle().apply { putString("name", "plan"); putString("value", "pro"); putString("origin", "app") })
        // The partial name "pl" still returns the "plan" property.
        assertEquals(mapOf("plan" to "pro"), proxy.getUserProperties("app", "pl", false))
        proxy.logEvent("app", "screen_view", Bundle().apply { putString("screen_name", "Home") })
        assertEquals("Home", proxy.screenName)
        proxy.clearConditionalProperty("plan", null, null)
        assertEquals(0, proxy.getConditionalProperties(null, "").size)
        assertEquals("app-id", proxy.appId)
        // A null client is rejected at construction.
        assertTrue(runCatching { AnalyticsServiceDelegate(null) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun priorityMapsBothWays() {
        for (p in listOf(Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST)) {
            assertEquals(p, PriorityMapping.valueToPriority(PriorityMapping.priorityToValue(p)))
        }
        // HIGHEST maps to 2. Value 3 has no priority and is rejected with
        // IllegalArgumentException, while a null priority fails with IllegalStateException
        // instead.
        assertEquals(2, PriorityMapping.priorityToValue(Priority.HIGHEST))
        assertTrue(runCatching { PriorityMapping.valueToPriority(3) }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { PriorityMapping.priorityToValue(null) }.exceptionOrNull() is IllegalStateException)
    }
}
