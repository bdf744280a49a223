/*
 * Process-wide mutable Storage slot, null until some code assigns it.
 */
package app.holder

import storage.Storage

object SharedHolder {
    @JvmField
    var container: Storage? = null
}
