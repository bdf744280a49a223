/*
 * Implements removeAt and size for a list that is itself an ArrayDeque, by casting this to
 * ArrayDeque and working directly on its elements array, head and count. A logical index maps to
 * physical slot head + index, wrapped once by subtracting the array length. Removal closes the gap
 * by shifting whichever side of the slot is shorter. Either the front part moves one slot towards
 * the tail and head advances, or the back part moves one slot towards the head. In every branch
 * count drops by one.
 */
package app.collections

import java.util.AbstractList
import java.util.NoSuchElementException

/**
 * Base list of [ArrayDeque]; removal by index works directly on the deque's circular buffer,
 * shifting whichever side of the removed slot is shorter.
 */
abstract class ArrayDequeList<E> : AbstractList<E>(), MutableList<E> {
    final override fun removeAt(
        index: Int
    ): E {
        val deque = this@ArrayDequeList as ArrayDeque<E>
        val size = deque.size
        // Any index outside 0 until size throws here, so the branches below always see a non-empty
        // deque.
        if (
            index < 0 || index >= size
        )
            throw IndexOutOfBoundsException(
                "index: $index, size: $size"
            )
        val element: Any?
        when (
            index
        ) {
            // Checked before 0, so a one-element deque takes this branch: its only slot is nulled
            // and count lowered without moving head.
            deque.lastIndex -> {
                if (
                    deque.isEmpty()
                ) throw NoSuchElementException(
                    "ArrayDeque is empty."
                )
                var lastIndex = deque.head + deque.lastIndex
                val elements = deque.elements
                if (
                    lastIndex >= elements.size
                ) lastIndex -= elements.size
                element = elements[lastIndex]
                elements[lastIndex] = null
                deque.count = deque.size - 1
            }
            0 -> element = deque.removeFirst()
            else -> {
                // Example: 8 slots, head 6 and size 5 put indexes 0 to 4 in slots 6, 7, 0, 1, 2;
                // index 3 maps to 9, wrapped to slot 1.
                var internalIndex = deque.head + index
                val elements = deque.elements
                if (
                    internalIndex >= elements.size
                ) internalIndex -= elements.size
                element = elements[internalIndex]
                // Only indexes below size / 2 shift the front; with size 5 that is index 1 alone,
                // since 0 and the last index are handled above.
                if (
                    index < deque.size shr 1
                ) {
                    // Shift the elements before the removed slot one step towards the tail
                    val head = deque.head
                    if (
                        internalIndex >= head
                    ) deque.elements.copyInto(
                        deque.elements,
                        head + 1,
                        head,
                        internalIndex
                    )
                    else {
                        // Wrapped case: slots 0 up to the removed one move up one, slot 0 takes
                        // the array's last slot, and the run from head to the array end moves up
                        // one.
                        deque.elements.copyInto(
                            deque.elements, 1, 0, internalIndex
                        )
                        val wrapped = deque.elements
                        wrapped[0] = wrapped[wrapped.size - 1]
                        wrapped.copyInto(
                            wrapped,
                            deque.head + 1,
                            deque.head,
                            wrapped.size - 1
                        )
                    }
                    val oldHead = deque.head
                    deque.elements[oldHead] = null
                    deque.head = deque.nextIndex(oldHead)
                } else {
                    // Shift the elements after the removed slot one step towards the head
                    var lastIndex = deque.head + deque.lastIndex
                    val buffer = deque.elements
                    if (
                        lastIndex >= buffer.size
                    ) lastIndex -= buffer.size
                    // In the example, removing index 3 copies slot 2 into slot 1, and slot 2 is
                    // then nulled.
                    if (
                        internalIndex <= lastIndex
                    ) buffer.copyInto(
                        buffer, internalIndex, internalIndex + 1, lastIndex + 1
                    )
                    else {
                        // Wrapped case: the run after the removed slot up to the array end moves
                        // down one, the array's last slot takes slot 0, and slots 1 to lastIndex
                        // move down one.
                        buffer.copyInto(
                            buffer, internalIndex, internalIndex + 1, buffer.size
                        )
                        val wrapped = deque.elements
                        wrapped[wrapped.size - 1] = wrapped[0]
                        wrapped.copyInto(
                            wrapped, 0, 1, lastIndex + 1
                        )
                    }
                    deque.elements[lastIndex] = null
                }
                deque.count = deque.size - 1
            }
        }
        @Suppress("UNCHECKED_CAST")
        return element as E
    }

    /**
     * Reads count from the deque, the same field that removeAt lowers.
     */
    final override val size: Int
        get() = (
                this@ArrayDequeList as ArrayDeque<E>
                ).count
}
