/*
 * A lazy sequence that skips the first count elements of a wrapped sequence. Skipping happens on
 * the first hasNext or next call of each iterator, not when the sequence is built.
 */
package sequences

internal class DropSequence<T>(
        private val sequence: Sequence<T>,
        private val count: Int
) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Chained drops merge into one: DropSequence(s, 2).drop(3) becomes DropSequence(s, 5). If
     * count + n overflows to a negative value, this sequence is wrapped instead.
     */
    override fun drop(n: Int): Sequence<T> = if (count + n < 0) DropSequence(this, n) else DropSequence(sequence, count + n)

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // Each iterator has its own counter, so the sequence can be iterated again and skips
        // afresh.
        var remaining = count

        // Skips the elements still to be dropped before each access.
        private fun drop() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }
    }
}
