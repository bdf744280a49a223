/*
 * Launches the app's main activity under Robolectric against the shared backend. When that
 * activity finishes at once, the runner follows it to the activity it started, then lays that
 * screen out at a fixed size. The screen is drawn into a PNG when native graphics allow it. In
 * every case its visible views that have an id or text are printed as an indented tree.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvevio.leedo.presentation.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testsupport.AppTest
import java.io.File

/**
 * The start command (README): runs the app in Robolectric beside the backend stand-in and shows
 * its first screen as a PNG (target/start-screen.png) and as the list of visible views.
 * Not part of the test suite: surefire runs it only when asked for by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        // Prints where the shared server from AppTest listens.
        println("Backend stand-in at ${server.baseUrl()}")
        // The launcher; with nobody logged in it hands over to the activity it starts and finishes
        // while starting, so, as on a device, it is resumed only when it is not finishing.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null)
        if (!launcher.get().isFinishing) launcher.resume().visible().topActivityResumed(true)
        var activity: Activity = launcher.get()
        // With a condition that is already true, this idles the main looper once, running posted
        // work.
        waitFor { true }
        // Only an explicit intent can be followed, since the class name comes from its component;
        // the new activity gets that intent and a full setup.
        shadowOf(activity).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            waitFor { true }
        }
        val root = activity.window.decorView
        // An exact 1080 × 1920 measure and layout gives the views their sizes, matching the bitmap
        // drawn below.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        try {
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The start.screenshot system property chooses the file; a relative path resolves
            // against the working directory.
            val file = File(System.getProperty("start.screenshot", "target/start-screen.png"))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("No screenshot here (${e.javaClass.simpleName}); the views as text follow.")
        }
        println("Screen: ${activity.javaClass.simpleName}")
        printViews(root, "")
    }

    /**
     * Invisible and gone views are skipped with their whole subtree. Other views print only with a
     * resolvable id name or non-empty text, but their children are always visited, two spaces
     * deeper per level. So a TextView with id title and text Hi under an unnamed layout prints as
     * two spaces then TextView #title "Hi".
     */
    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Ids without a resource entry, such as ones set in code, throw here and are treated as
        // having no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id != null || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
