/*
 * Lets heap entries track their own array slot and owning heap.
 */
package app.threadcontext

interface HeapNode {
    fun setIndex(index: Int)
    fun getIndex(): Int
    fun setHeap(heap: ThreadSafeHeap<*>?)
    fun getHeap(): ThreadSafeHeap<*>
}
