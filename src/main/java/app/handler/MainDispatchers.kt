/*
 * Builds the main-thread dispatcher once, from an asynchronous handler on the main looper. If
 * creating it throws anything, the dispatcher is null instead.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

internal val mainDispatcher: HandlerDispatcher? = try {
    val looper = Looper.getMainLooper()
    val handler = createHandler(looper, true)
    HandlerCoroutineDispatcher(handler, null, false)
} catch (e: Throwable) {
    null
}

fun createHandler(looper: Looper, async: Boolean): Handler {
    return when {
        async -> when {
            // createAsync is static, so reflection invokes it with a null receiver.
            Build.VERSION.SDK_INT >= 28 -> {
                val clazz = Handler::class.java
                val makeAsync = clazz.getDeclaredMethod("createAsync", Looper::class.java)
                makeAsync(null, looper) as Handler
            }

            else -> {
                // Older versions use the hidden constructor that takes an async flag, falling back
                // to an ordinary handler if that constructor is absent.
                try {
                    val clazz = Handler::class.java
                    val constructor = clazz.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }

        else -> Handler(looper)
    }
}
