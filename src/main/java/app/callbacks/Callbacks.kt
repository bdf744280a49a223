/*
 * Holds an optional close callback that accepts a T, or null.
 */
package app.callbacks

internal data class Callbacks<in T>(internal val onClose: ((T) -> Unit)? = null)
