package app.qualifier

/**
 * Matching goes through matches, which accepts any value, including null.
 */
interface TypeQualifier<T> : Qualifier {
    /**
     * matches with other
     */
    fun matches(other: Any?): Boolean

    /**
     * Hash code computing
     */
    override fun hashCode(): Int
}
