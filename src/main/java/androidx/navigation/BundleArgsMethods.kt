/*
 * Shared reflection state for BundleArgsLazy: the parameter types used to find fromBundle, and a
 * process-wide cache of found methods keyed by args class.
 */
package androidx.navigation

import android.os.Bundle
import androidx.collection.ArrayMap
import java.lang.reflect.Method
import kotlin.reflect.KClass

internal
/**
 * Parameter types used to look up fromBundle(Bundle).
 */
val fromBundleSignature: Array<Class<Bundle>> = arrayOf(Bundle::class.java)

/**
 * Maps each args class to its fromBundle method.
 */
internal val fromBundleMethods = ArrayMap<KClass<out NavArgs>, Method>()
