/*
 * Declares marker interfaces and the class-based type qualifier. Its toString, the class name,
 * becomes part of the keys that mappingOf builds.
 */
package app.qualifier

/** A classifier of values. */
interface Qualifier

/** Something that resolves to an R. */
interface Resolvable<out R>

/** The [TypeQualifier] of a Java class: it matches the class's instances. */
data class ClassQualifier<T>(val type: Class<T>) : TypeQualifier<T> {
    override fun matches(other: Any?): Boolean = type.isInstance(other)

    override fun toString(): String = type.name
}
