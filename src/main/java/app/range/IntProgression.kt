/*
 * Works out last once at construction, so iteration stops exactly on a reachable value.
 */
package app.range

/**
 * Arithmetic progression of Int values from [first] by [step]; [last] is the last value reached
 * without passing the given end.
 */
open class IntProgression internal constructor(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        require(step != 0) { "Step must be non-zero." }
    }

    val first: Int = start

    val last: Int = when {
        // For start 1, end 9 and step 3: mod(9,3)=0 and mod(1,3)=1, so the difference is
        // mod(-1,3)=2 and last is 9-2=7, giving 1, 4, 7.
        step > 0 && start < endInclusive -> endInclusive - differenceModulo(endInclusive, start, step)
        step < 0 && start > endInclusive -> endInclusive + differenceModulo(start, endInclusive, -step)
        else -> endInclusive
    }

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}

/**
 * Kotlin's % keeps the sign of the dividend, so a negative result is moved into 0 until b; for
 * example mod(-1, 3) = 2.
 */
private fun mod(a: Int, b: Int): Int = (a % b).let { if (it >= 0) it else it + b }

private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)
