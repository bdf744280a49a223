package coroutines.internal

/**
 * Stand-in for kotlinx.coroutines.internal.Symbol (internal to kotlinx-coroutines): a unique marker
 * object compared by identity, named for debugging.
 */
class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
