/*
 * One backend server serves every test in the run, started on first use of the companion. Each
 * test's settings get its base URL before any subclass setup, and Koin is stopped after each test.
 * waitFor alternates main-looper draining with short sleeps so background network work and
 * main-thread callbacks can finish.
 */
package testsupport

import android.content.Context
import android.os.Looper
import backend.BackendServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's Robolectric tests: the backend stand-in on this machine, the app's base-URL
 * setting pointed at it, and Koin stopped after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        // commit writes at once, so the URL is stored before the subclass's own setup builds
        // anything.
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
            .putString("BASE_URL", server.baseUrl()).commit()
    }

    @After
    fun stopApp() {
        // Koin's global context outlives each test's application, so it is stopped to let the next
        // test start it again.
        stopKoin()
    }

    /** Runs the main looper until [done] holds, while network calls finish on their threads. */
    fun waitFor(done: () -> Boolean) {
        // A 10 s deadline; the condition is tested after every idle, so one already true returns
        // after a single pass.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Past the deadline this fails with IllegalStateException "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            // The short sleep lets background threads progress before the looper is idled again.
            Thread.sleep(20)
        }
    }

    companion object {
        val server = BackendServer().also { it.start(0) }
    }
}
