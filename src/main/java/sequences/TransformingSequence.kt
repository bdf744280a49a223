/*
 * A lazy sequence that calls transformer on each element of the wrapped sequence as next pulls it.
 */
package sequences

internal class TransformingSequence<T, R>
internal constructor(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
	override fun iterator(): Iterator<R> = object : Iterator<R> {
		// Each iterator opens a fresh source iterator, so every pass runs transformer again.
		val iterator = sequence.iterator()
		override fun next(): R {
			return transformer(iterator.next())
		}

		override fun hasNext(): Boolean {
			return iterator.hasNext()
		}
	}
}
