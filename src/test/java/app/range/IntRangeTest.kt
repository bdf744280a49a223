/*
 * Checks IntRange and IntProgression from this package. Iteration includes the last value, even at
 * Int.MAX_VALUE, steps may be negative, and any range whose start is past its end is empty and
 * equal to EMPTY.
 */
package app.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class IntRangeTest {
    @Test
    fun rangesIterateUpToTheirLastValue() {
        assertEquals(listOf(1, 2, 3), IntRange(1, 3).toList())
        // Ending at Int.MAX_VALUE must stop without the counter wrapping to negative values.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
        // From 1 in steps of 3 the values are 1, 4, 7; the next would be 10, past 9, so 9 is never
        // reached.
        assertEquals(listOf(1, 4, 7), IntProgression(1, 9, 3).toList())
        assertEquals(listOf(9, 6, 3), IntProgression(9, 1, -3).toList())
    }

    @Test
    fun emptyRangesHaveNoValuesAndAreAllEqual() {
        val empty = IntRange(5, 2)
        assertTrue(empty.isEmpty())
        assertEquals(emptyList<Int>(), empty.toList())
        // (5, 2) must equal EMPTY and share its hash even though their bounds differ.
        assertEquals(IntRange.EMPTY, empty)
        assertEquals(IntRange.EMPTY.hashCode(), empty.hashCode())
        assertThrows(NoSuchElementException::class.java) { empty.iterator().nextInt() }
    }
}
