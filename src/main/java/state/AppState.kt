/*
 * Holds one process-wide enabled flag in a volatile field, so a write on one thread is seen by
 * reads on other threads.
 */
package state

/**
 * Whether the app's screens are enabled; AuthActivity turns it on.
 */
class AppState private constructor() {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled() = enabled

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance() = instance
    }
}
