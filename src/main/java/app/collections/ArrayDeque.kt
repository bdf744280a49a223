/*
 * A growable ring buffer: elements run from head onward and wrap at the array's end, so logical
 * index i lives at (head + i) mod capacity. Appends go at the tail and grow the array when it is
 * full. Removing from the front frees a slot and moves head forward.
 */
package app.collections

/**
 * Deque on a circular buffer: [head] is the slot of the first element, [count] the number of
 * elements. Removal by index lives in [ArrayDequeList].
 */
class ArrayDeque<E>(initialCapacity: Int = 8) : ArrayDequeList<E>() {
    var elements: Array<Any?> = arrayOfNulls(initialCapacity)
    var head = 0
    var count = 0

    fun nextIndex(index: Int): Int = if (index == elements.size - 1) 0 else index + 1

    override fun get(index: Int): E {
        // Checking count first also keeps the modulo below from dividing by a zero capacity.
        if (index < 0 || index >= count) throw IndexOutOfBoundsException("index: $index, size: $count")
        @Suppress("UNCHECKED_CAST")
        return elements[(head + index) % elements.size] as E
    }

    /** Appends [element], doubling the buffer (unwrapped, head back at 0) when it is full. */
    fun addLast(element: E) {
        if (count == elements.size) {
            // maxOf keeps an empty buffer from staying empty: capacity 0 grows to 8, and a full
            // capacity of 8 grows to 16.
            val grown = arrayOfNulls<Any?>(maxOf(8, count * 2))
            for (i in 0 until count) grown[i] = elements[(head + i) % elements.size]
            elements = grown
            head = 0
        }
        elements[(head + count) % elements.size] = element
        count++
    }

    override fun add(element: E): Boolean {
        addLast(element)
        return true
    }

    fun removeFirst(): E {
        if (count == 0) throw NoSuchElementException("ArrayDeque is empty.")
        @Suppress("UNCHECKED_CAST")
        val element = elements[head] as E
        // Clearing the slot drops the buffer's reference, so the removed element can be collected.
        elements[head] = null
        head = nextIndex(head)
        count--
        return element
    }
}
