/*
 * Keeps HeapNode items in an array-backed binary min-heap ordered by compareTo, so the smallest
 * sits at slot 0. addItem and removeFirst run under a lock on the heap and restore order through
 * siftUp or a downward pass. swap keeps every node's stored index equal to its slot, and removed
 * nodes get a null heap and index -1.
 */
package app.threadcontext

import java.util.Arrays

open class ThreadSafeHeap<T>
        where T : HeapNode, T : Comparable<T> {

    var elements: Array<T?>? = null
    @Volatile
    private var _size = 0

    val size: Int
        get() = _size

    /**
     * Allocates four slots on first use and doubles capacity once size reaches the array length,
     * e.g. four full slots grow to eight.
     */
    private fun triggerExpansion() {
        var oldArray = elements
        if (oldArray == null) {
            @Suppress("UNCHECKED_CAST")
            oldArray = arrayOfNulls<HeapNode>(4) as Array<T?>
            elements = oldArray
        } else if (size >= oldArray.size) {
            oldArray = Arrays.copyOf(oldArray, size * 2)
            elements = oldArray
        }
    }

    // Sift up
    fun siftUp(initialIndex: Int) {
        var index = initialIndex
        while (index > 0) {
            val array = elements!!
            // The parent of slot i is (i-1)/2, so slots 5 and 6 share parent 2; the climb stops
            // once the parent is not larger.
            val parentIndex = (index - 1) / 2
            if (array[parentIndex]!!.compareTo(array[index]!!) <= 0) return
            swap(index, parentIndex)
            index = parentIndex
        }
    }

    // Swap elements
    fun swap(i: Int, j: Int) {
        val storage = elements!!
        val node1 = storage[j]
        val node2 = storage[i]
        storage[i] = node1
        storage[j] = node2
        node1!!.setIndex(i)
        node2!!.setIndex(j)
    }

    // Remove the given index
    fun removeAtIndex(index: Int): T {
        var current = index
        var storage = elements!!
        // Shrinking first makes size the last occupied slot, and swapping the target with it
        // leaves the removed node at size.
        --_size
        if (current < size) {
            swap(current, size)
            val parentIndex = (current - 1) / 2
            // The item moved into the hole goes up if it is smaller than its parent, otherwise
            // down toward its smaller child.
            if (current > 0 && storage[current]!!.compareTo(storage[parentIndex]!!) < 0) {
                swap(current, parentIndex)
                siftUp(parentIndex)
            } else {
                while (true) {
                    val left = 2 * current + 1
                    if (left >= size) break
                    storage = elements!!
                    val right = left + 1
                    val minIndex = if (right < size)
                        if (storage[right]!!.compareTo(storage[left]!!) < 0) right else left
                    else
                        left
                    if (storage[current]!!.compareTo(storage[minIndex]!!) <= 0)
                        break
                    swap(current, minIndex)
                    current = minIndex
                }
            }
        }
        val result = storage[size]!!
        result.setHeap(null)
        result.setIndex(-1)
        storage[size] = null
        return result
    }


    fun peek(): T? {
        // Slot 0 holds the smallest item, or null when the array exists but is empty.
        return elements?.get(0)
    }

    fun isEmpty(): Boolean {
        return size == 0
    }

    fun addItem(item: T) = synchronized(this) {
        item.setHeap(this)
        triggerExpansion()
        elements!![_size++] = item
        item.setIndex(size - 1)
        siftUp(size - 1)
    }


    /**
     * list.removeFirstOrNull
     */
    fun removeFirst(): T? = synchronized(this) {
        if (size > 0) removeAtIndex(0) else null
    }
}
