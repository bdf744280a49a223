/*
 * Checks the sequence helpers: an iterator-backed sequence yields once, and DropSequence skips
 * lazily, folds a further drop into one and rejects negative counts.
 */
package sequences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SequencesTest {
    @Test
    fun iteratorSequenceCanBeIteratedOnlyOnce() {
        val once = listOf(1, 2, 3).iterator().asSequence()
        assertEquals(listOf(1, 2, 3), once.toList())
        // The second pass throws IllegalStateException instead of returning an empty list.
        assertThrows(IllegalStateException::class.java) { once.toList() }
    }

    @Test
    fun dropSkipsLazilyAndMergesDrops() {
        val source = sequenceOf(1, 2, 3, 4, 5)
        // Dropping 2 then 1 skips 3 of the 5 elements.
        assertEquals(listOf(4, 5), DropSequence(source, 2).drop(1).toList())
        assertEquals(emptyList<Int>(), DropSequence(source, 10).toList())
        assertThrows(IllegalArgumentException::class.java) { DropSequence(source, -1) }
        assertEquals(listOf(10, 20), SequenceWrapper(TransformingSequence(sequenceOf(1, 2)) { it * 10 }).toList())
    }
}
