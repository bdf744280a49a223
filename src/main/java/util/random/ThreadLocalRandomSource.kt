/*
 * Hands PlatformRandom the Random that implStorage returns on each call.
 */
package util.random

import java.util.Random

internal class ThreadLocalRandomSource : PlatformRandom() {

    private val implStorage = ImplStorage()

    override fun getRandom(): Random = implStorage.get()

}
