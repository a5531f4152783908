package com.cytadex.data.gtfs.searchablelinegroup

import androidx.collection.LruCache
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The kinds of GTFS data that a repository loads whole for a metro revision and language.
 */
enum class GtfsData {
    SEARCHABLE
}

/**
 * Runs [load] once for the metro revision and language and the kind of [data]: the cache remembers
 * each one loaded, and the mutex makes concurrent callers wait for a load under way instead of
 * starting their own. A load that throws is not remembered, so the next call tries again.
 */
suspend fun ensureSearchableDataReadiness(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    mutex: Mutex,
    cache: LruCache<Any, Any>,
    data: GtfsData,
    load: suspend () -> Unit,
) {
    val key = listOf(metroId, metroRevision, metroLanguage, data)
    mutex.withLock {
        if (cache.get(key) == null) {
            load()
            cache.put(key, data)
        }
    }
}
