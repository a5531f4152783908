package sync

import kotlinx.coroutines.sync.Mutex

/**
 * Creates the mutexes that the repositories guard their caches with.
 */
object MutexFactory {

    @JvmStatic
    fun create(): Mutex = Mutex()
}
