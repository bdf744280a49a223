/*
 * Tests this package's updateThreadContext and restoreThreadContext with ThreadContextElement
 * instances, and its ThreadSafeHeap. Tag puts its value into its own ThreadLocal and returns the
 * previous value as the state to restore. Node implements HeapNode and keeps the slot index and
 * heap that the heap writes back on every move. That lets the tests check each node's index
 * against its position and that no parent is larger than its child.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.concurrent.thread
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ThreadContextTest {
    private class Tag(override val key: CoroutineContext.Key<Tag>, val value: String) : ThreadContextElement<String?> {
        val local = ThreadLocal<String?>()
        /**
         * The old value returned here is what restore puts back, so update followed by restore
         * leaves the ThreadLocal as it was.
         */
        override fun updateThreadContext(context: CoroutineContext): String? = local.get().also { local.set(value) }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = local.set(oldState)
    }

    /**
     * Two separate keys let both tags sit in one context.
     */
    private object KeyA : CoroutineContext.Key<Tag>
    private object KeyB : CoroutineContext.Key<Tag>

    private class Node(val value: Int) : HeapNode, Comparable<Node> {
        private var index = -1
        private var heap: ThreadSafeHeap<*>? = null
        override fun setIndex(index: Int) { this.index = index }
        override fun getIndex() = index
        override fun setHeap(heap: ThreadSafeHeap<*>?) { this.heap = heap }
        override fun getHeap() = heap!!
        override fun compareTo(other: Node) = value.compareTo(other.value)
    }

    @Test
    fun updateSetsEachElementAndRestoreBringsBackTheOldValues() {
        // A context with no thread elements gives the NO_THREAD_ELEMENTS marker.
        assertSame(NO_THREAD_ELEMENTS, updateThreadContext(EmptyCoroutineContext, null))
        val a = Tag(KeyA, "a")
        val b = Tag(KeyB, "b")
        // Each pass resets the locals, so restore must bring back "old a" and "old b"; in the
        // one-element pass b is never touched.
        for (context in listOf<CoroutineContext>(a, a + b)) {
            a.local.set("old a")
            b.local.set("old b")
            val state = updateThreadContext(context, null)
            assertEquals("a", a.local.get())
            if (context[KeyB] != null) assertEquals("b", b.local.get())
            restoreThreadContext(context, state)
            assertEquals(listOf("old a", "old b"), listOf(a.local.get(), b.local.get()))
        }
    }

    @Test
    fun heapKeepsOrderAndNodeIndicesThroughRemovals() {
        val heap = ThreadSafeHeap<Node>()
        assertNull(heap.peek())
        // Added in this order no node has to move, so the array is 1, 10, 2, 11, 12, 3, 4, with 11
        // in slot 3.
        val nodes = listOf(1, 10, 2, 11, 12, 3, 4).map(::Node).onEach(heap::addItem)
        val slots: ThreadSafeHeap<*> = heap
        // Walks the backing array: the node in slot i must report index i, and its parent at (i -
        // 1) / 2 must be no larger, for example slot 3's parent is slot 1.
        fun check() = (0 until heap.size).forEach { i ->
            val node = slots.elements!![i] as Node
            assertEquals(i, node.getIndex())
            if (i > 0) assertTrue(slots.elements!![(i - 1) / 2] as Node <= node)
        }
        check()
        // 4 moves into 11's slot and must rise above 10
        val removed = heap.removeAtIndex(nodes[3].getIndex())
        assertEquals(11, removed.value)
        // A removed node's index is reset to -1.
        assertEquals(-1, removed.getIndex())
        check()
        assertEquals(1, heap.peek()!!.value)
        // removeFirst returns null once the heap is empty, which ends the sequence; checking after
        // every removal shows the order holds all the way down.
        assertEquals(listOf(1, 2, 3, 4, 10, 12), generateSequence { heap.removeFirst()?.also { check() } }.map { it.value }.toList())
        assertTrue(heap.isEmpty())
    }

    @Test
    fun heapKeepsEveryNodeWhileOneThreadAddsAndAnotherRemoves() {
        val heap = ThreadSafeHeap<Node>()
        val count = 200_000
        var failure: Throwable? = null
        // failure keeps any exception from the adder thread, because a throw there would not fail
        // the test by itself.
        val adder = thread { try { repeat(count) { heap.addItem(Node(it)) } } catch (e: Throwable) { failure = e } }
        val removed = ArrayList<Int>()
        // Removing while the adder runs makes both threads use the heap at once; the drain
        // afterwards takes whatever is left.
        while (adder.isAlive) heap.removeFirst()?.let { removed += it.value }
        generateSequence { heap.removeFirst() }.forEach { removed += it.value }
        assertNull(failure)
        // Sorting ignores removal order; every value must come out exactly once.
        assertEquals((0 until count).toList(), removed.sorted())
    }
}
