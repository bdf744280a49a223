package sequences

/**
 * Creates a sequence that returns the elements of this iterator; it can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> {
    // Every iterator() call hands back this same iterator, so only one pass is possible.
    val sequence = Sequence { this }
    return if (sequence is ConstrainedOnceSequence) sequence else ConstrainedOnceSequence(sequence)
}
