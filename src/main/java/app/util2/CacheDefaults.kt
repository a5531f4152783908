package app.util2

import java.util.concurrent.ConcurrentHashMap

/**
 * A holder for default values.
 */
internal object CacheDefaults {

    const val NONE = 0

    /**
     * A concurrent map, so any thread may read and write it without external locking.
     */
    val lru = ConcurrentHashMap<Any, Any>()
}
