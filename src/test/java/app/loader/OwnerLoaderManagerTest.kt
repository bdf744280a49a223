/*
 * Checks the text that OwnerLoaderManager.createFor writes for a resumed activity. The dump is one
 * prefixed line naming the manager and its owner, then a line indented two more spaces with the
 * owner's lifecycle state.
 */
package app.loader

import android.app.Application
import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.PrintWriter
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OwnerLoaderManagerTest {
    @Test
    fun dumpWritesTheManagerAndItsOwnersState() {
        // setup() takes the activity to RESUMED, the state the dump must print.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val out = StringWriter()
        PrintWriter(out).use { OwnerLoaderManager.createFor(activity).dump("  ", null, it, null) }
        // \\w+ lets the identifiers after each name vary between runs; the message argument shows
        // the actual dump on failure.
        assertTrue(out.toString(), out.toString().matches(Regex("  LoaderManager\\{\\w+ in ComponentActivity\\{\\w+}}\n    Lifecycle: RESUMED\n")))
    }
}
