package registry

import storage.Storage
import module.Module
import module.SourceId
import app.cache.Cache
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class RootRegistry(val storage: Storage) {
    companion object { val ROOT_KEY=SourceId("_") }
    /**
     * The root cache is marked as root and registered in roots and entries below.
     */
    val root: Cache = Cache(ROOT_KEY,"_",isRoot = true,storage)
    val roots = HashSet<Module>().also { it+=root.module }
    val entries = ConcurrentHashMap<String,Cache>().also { it[root.id]=root }
}
