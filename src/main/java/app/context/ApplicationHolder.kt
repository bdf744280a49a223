/*
 * Keeps the started application in one volatile slot and copies its container into SharedHolder on
 * every write, so setting null clears both.
 */
package app.context

import app.holder.SharedHolder
import storage.Storage

/** A started container application. */
class ContainerApplication(val container: Storage)

/** The started application, if any; setting it also publishes its container in [SharedHolder]. */
object ApplicationHolder {
    @Volatile
    var application: ContainerApplication? = null
        set(value) {
            field = value
            SharedHolder.container = value?.container
        }
}
