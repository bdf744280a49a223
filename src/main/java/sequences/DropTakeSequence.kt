/*
 * Declares a sequence that can absorb a later drop, and a wrapper that lets its source be iterated
 * only once.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

/** A sequence that can merge a following drop into itself. */
internal interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}

/** Hands out its source's iterator once; a second iterator() call fails. */
internal class ConstrainedOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    /**
     * getAndSet swaps in null atomically, so even two concurrent first calls produce exactly one
     * iterator.
     */
    override fun iterator(): Iterator<T> =
        (sequenceRef.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")).iterator()
}
