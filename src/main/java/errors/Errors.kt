package errors

import app.provider.BaseProvider

/** Refuses a second definition under an existing mapping. */
fun throwDuplicate(factory: BaseProvider<*>, mapping: String): Nothing =
    throw IllegalStateException("Already existing definition for $factory at $mapping")
