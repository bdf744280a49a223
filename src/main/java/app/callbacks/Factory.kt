package app.callbacks

import app.cache.Cache
import parameters.ParameterList

/** Builds an instance in a scope from the given parameters. */
typealias Factory<T> = Cache.(ParameterList) -> T
