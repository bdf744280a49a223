/*
 * Checks that BundleArgsLazy builds its NavArgs from the bundle supplier lazily and only once,
 * through the args class's static fromBundle, and caches that method.
 */
package androidx.navigation

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavArgsLazyTest {
    class Args(val id: Int) : NavArgs {
        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle) = Args(bundle.getInt("id"))
        }
    }

    @Test
    fun argumentsAreReadOnceThroughACachedFromBundle() {
        var reads = 0
        val args = BundleArgsLazy(Args::class) { reads++; Bundle().apply { putInt("id", 7) } }
        assertFalse(args.isInitialized())
        assertEquals(7, args.value.id)
        assertSame(args.value, args.value)
        assertTrue(args.isInitialized())
        // The supplier ran once even though value was read three times, so the result is cached.
        assertEquals(1, reads)
        assertNotNull(fromBundleMethods[Args::class])
    }
}
