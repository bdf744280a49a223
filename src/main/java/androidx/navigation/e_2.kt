package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.TypeCastException
import kotlin.reflect.KClass

class e_2<Args : NavArgs>(
    private val o: KClass<Args>,
    private val p: () -> Bundle
) : Lazy<Args> {
    /**
     * Cached arguments, null until the first successful read of value.
     */
    private var n: Args? = null
    override val value: Args
        get() {
            var args = n
            if (args == null) {
                val navArgsClass = o.java
                val argumentProducer = p
                val arguments = argumentProducer()
                // The fromBundle method is cached per args class and shared by all instances.
                val method: Method? = b.get(this.o)
                val method2: Method? = when (method) {
                    // getMethod throws NoSuchMethodException if the class has no public
                    // fromBundle(Bundle).
                    null -> navArgsClass.getMethod("fromBundle", *a)
                        .also {
                            b[this.o] = it
                        }
                    else -> method
                }
                // The first argument is null because fromBundle is static.
                val invoke = method2!!.invoke(null, arguments)
                // A null result throws and leaves n unset, so the next access tries again.
                if (invoke == null) {
                    throw TypeCastException("null cannot be cast to non-null type Args")
                } else {
                    @Suppress("UNCHECKED_CAST")
                    args = invoke as Args
                    n = args
                }
            }
            return args
        }

    /**
     * This is true only after value has returned once.
     */
    override fun isInitialized(): Boolean = n != null
}
