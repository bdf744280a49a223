package u5

/**
 * Stand-in for kotlinx.coroutines.internal.Symbol (internal to kotlinx-coroutines): a unique marker
 * object compared by identity, named for debugging. The Int is the obfuscated build's class tag.
 */
class b_2(val symbol: String, @Suppress("UNUSED_PARAMETER") kind: Int) {
    override fun toString(): String = "<$symbol>"
}
