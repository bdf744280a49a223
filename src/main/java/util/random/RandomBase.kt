package util.random

import java.io.Serializable

abstract class RandomBase {

    /**
     * Gets the next random Int.
     */
    public abstract fun nextInt(): Int

    /**
     * Default instance that delegates to the platform random source.
     */
    public companion object Default : RandomBase(), Serializable {
        /**
         * Resolved once, when Default is first used. Every Default call then shares this instance.
         */
        private val impl: RandomBase = defaultPlatformRandom()
        override fun nextInt(): Int = impl.nextInt()
    }
}
