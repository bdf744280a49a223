package app.provider

import app.cache.Cache
import parameters.ParameterList

/** Context of one instance creation in the DI container: the resolving scope and the caller's parameters. */
class InstanceContext(val scope: Cache, val parameters: ParameterList?)
