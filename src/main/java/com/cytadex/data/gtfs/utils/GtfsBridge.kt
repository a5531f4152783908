/*
 * Declares the contract for fetching metro entities into an LRU cache, receiving errors, and
 * caching one synced entity under its sync entity type.
 */
package com.cytadex.data.gtfs.utils

import androidx.collection.LruCache
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity

interface GtfsBridge {

    /**
     * The cache's value type V is also the result type, null when nothing is returned.
     */
    suspend fun <K : Any, V : Any> fetchEntities(metroId: String, metroRevision: String, cache: LruCache<K, V>): V?

    suspend fun handleError(throwable: Throwable)

    fun <E : Any, D : Any> cacheSyncedEntity(
        metroEntityType: MVSyncEntityType,
        entity: MVSyncedEntity,
        cache: LruCache<String, Collection<D?>>
    )
}
