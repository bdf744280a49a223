/*
 * Defines a string-named identifier, with a data-class form whose string form is just its value.
 */
package module

/** Names a definition or a scope; its [value] is part of a definition's mapping. */
interface Module {
    val value: String
}

/** A [Module] named by a string. */
data class SourceId(override val value: String) : Module {
    override fun toString(): String = value
}
