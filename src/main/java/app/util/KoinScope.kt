package app.util

import android.content.ComponentCallbacks
import app.cache.Cache
import app.holder.SharedHolder
import app.scope.ScopeHolder

/** This component's own scope when it holds one, else the root scope of the started container. */
fun ComponentCallbacks.getKoinScope(): Cache = (this as? ScopeHolder)?.getScope()
    ?: (SharedHolder.container ?: throw IllegalStateException("KoinApplication has not been started")).rootScope
