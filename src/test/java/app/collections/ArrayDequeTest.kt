/*
 * Checks the circular-buffer deque's removals: removeAt must return and remove the right element
 * for every head position and index, and empty or out-of-range removals must throw.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ArrayDequeTest {
    @Test
    fun removeAtTakesTheRightElementWhereverTheBufferWraps() {
        // Six elements in a buffer of 8 starting at every head: the head, the tail, both middle
        // halves, and slots on either side of the buffer end.
        for (head in 0 until 8) for (index in 0 until 6) {
            val deque = ArrayDeque<Int>(8)
            // Adding and removing head times moves the head forward, so six elements starting from
            // head 5 occupy slots 5, 6, 7, 0, 1 and 2.
            repeat(head) { deque.addLast(-1); deque.removeFirst() }
            (0 until 6).forEach(deque::addLast)
            assertEquals(index, deque.removeAt(index))
            assertEquals("head $head index $index", (0 until 6).filter { it != index }, deque.toList())
            // Exactly five non-null slots remain, so the removed slot was cleared rather than left
            // holding a stale reference.
            assertEquals(5, deque.elements.count { it != null })
        }
    }

    @Test
    fun emptyAndOutOfRangeRemovalsFail() {
        val deque = ArrayDeque<String>(2)
        assertThrows(NoSuchElementException::class.java) { deque.removeFirst() }
        deque.add("a")
        assertThrows(IndexOutOfBoundsException::class.java) { deque.removeAt(1) }
        assertEquals("a", deque.removeAt(0))
        assertEquals(0, deque.size)
    }
}
