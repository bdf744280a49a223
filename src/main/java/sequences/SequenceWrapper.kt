/*
 * Lets a sequence stand as an Iterable by delegating iterator().
 */
package sequences

internal class SequenceWrapper<T : Any?>(private val sequence: Sequence<T>) : Iterable<T> {
    override fun iterator(): Iterator<T> {
        return sequence.iterator()
    }

}
