/*
 * Lazily turns a Bundle into a navigation-args object by calling that class's static
 * fromBundle(Bundle) through reflection. The bundle comes from argumentProducer, which is called
 * only on reads while nothing is cached. The Method is found once per args class and kept in the
 * process-wide map from BundleArgsMethods, so later instances skip the lookup. The built args are
 * kept per instance.
 */
package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.TypeCastException
import kotlin.reflect.KClass

class BundleArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    /**
     * Cached arguments, null until the first successful read of value.
     */
    private var cached: Args? = null
    override val value: Args
        get() {
            var args = cached
            if (args == null) {
                val navArgsJavaClass = navArgsClass.java
                // The producer runs only while cached is null, so changes to the bundle after the
                // first successful read are not seen.
                val arguments = argumentProducer()
                // The fromBundle method is cached per args class and shared by all instances.
                val cachedMethod: Method? = fromBundleMethods.get(this.navArgsClass)
                val method: Method? = when (cachedMethod) {
                    // getMethod throws NoSuchMethodException if the class has no public
                    // fromBundle(Bundle).
                    null -> navArgsJavaClass.getMethod("fromBundle", *fromBundleSignature)
                        .also {
                            fromBundleMethods[this.navArgsClass] = it
                        }
                    else -> cachedMethod
                }
                // The first argument is null because fromBundle is static.
                val invoke = method!!.invoke(null, arguments)
                // A null result throws and leaves cached unset, so the next access tries again.
                if (invoke == null) {
                    throw TypeCastException("null cannot be cast to non-null type Args")
                } else {
                    @Suppress("UNCHECKED_CAST")
                    args = invoke as Args
                    // Once this is stored, later reads skip both the producer and reflection, and
                    // isInitialized turns true.
                    cached = args
                }
            }
            return args
        }

    /**
     * This is true only after value has returned once.
     */
    override fun isInitialized(): Boolean = cached != null
}
