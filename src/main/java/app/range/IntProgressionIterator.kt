/*
 * Walks an Int progression by step and stops exactly when it returns last.
 */
package app.range

import java.util.NoSuchElementException

internal class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val end = last
    /**
     * A progression whose start lies beyond last in the step's direction is empty, and nextInt
     * then throws NoSuchElementException.
     */
    private var hasRemaining = if (step > 0) first <= end else first >= end
    private var next = if (hasRemaining) first else end

    override fun hasNext(): Boolean = hasRemaining

    override fun nextInt(): Int {
        val value = next
        // The walk must land exactly on end, so last has to be first plus a multiple of step; for
        // example, 1, 5 and 2 yields 1, 3, 5.
        if (value == end) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        }
        else {
            next += step
        }
        return value
    }
}
