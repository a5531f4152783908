/*
 * Gathers raw itinerary entities per request id in an in-memory cache until a persist moves that
 * list to the local data source and a map of persisted results. Reads return a copy of the cache
 * first, then the persisted map, then the local source, whose result is kept in the map. Every
 * operation on one request id runs under that id's own mutex, so calls for the same request are
 * serialized.
 */
package com.cytadex.data.tripplan.raw

import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf
import com.cytadex.data.tripplan.raw.local.RawItineraryEntitiesLocalDataSource
import itinerary.MutableRawItineraryEntities
import itinerary.RawItineraryEntities
import itinerary.RawItineraryEntity
import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DefaultRawItineraryEntitiesRepository(
    private val localDataSource: RawItineraryEntitiesLocalDataSource,
) : RawItineraryEntitiesRepository {

    // region Implementation

    override suspend fun addRawItineraryEntity(rawItineraryEntity: RawItineraryEntity, enforceUniqueId: Boolean) {
        withSynchronizedContext(rawItineraryEntity.requestId) {
            val newEntities = cachedEntities.getOrPut(rawItineraryEntity.requestId) {
                MutableRawItineraryEntities(rawItineraryEntity.requestId, LinkedList())
            }.entities

            // With enforceUniqueId, an entity with a matching id is replaced and keeps its
            // position. Without it, the index is -1 and the entity is always appended, so
            // duplicates are possible.
            val index = if (enforceUniqueId) { newEntities.indexOfFirst { it.id == rawItineraryEntity.id } } else { -1 }
            if (index >= 0) {
                newEntities[index] = rawItineraryEntity
            } else {
                newEntities += rawItineraryEntity
            }
        }
    }

    override suspend fun persistRawItineraryEntities(requestId: String): RawItineraryEntities? {
        return withSynchronizedContext(requestId) {
            // Removing the cache entry means a later add for this id starts a new, empty list.
            // Until then, reads fall through to the persisted map.
            val cachedEntities = cachedEntities.remove(requestId) ?: return null
            val entities = RawItineraryEntities(requestId = requestId, entities = cachedEntities.entities)
            localDataSource.setRawItineraryEntities(entities)
            persistedEntities[entities.requestId] = entities
            entities
        }
    }

    override suspend fun getRawItineraryEntities(requestId: String): RawItineraryEntities? {
        return withSynchronizedContext(requestId) {
            // The copy keeps callers from seeing later adds to the live cached list.
            cachedEntities[requestId]?.let {
                RawItineraryEntities(requestId, it.entities.toList())
            } ?: persistedEntities[requestId] ?: localDataSource.getRawItineraryEntities(requestId)?.also {
                persistedEntities[it.requestId] = it
            }
        }
    }

    // endregion Implementation

    // region Private

    private val mutexesByKey = MutableScatterMap<String, Mutex>()
    private val cachedEntities = mutableScatterMapOf<String, MutableRawItineraryEntities>()
    private val persistedEntities = mutableScatterMapOf<String, RawItineraryEntities>()

    /** Runs [action] while holding the mutex of [key], creating that mutex on first use. */
    private suspend inline fun <T> withSynchronizedContext(key: String, action: () -> T): T {
        // The monitor guards only the ScatterMap lookup. The mutex is then locked outside it, so
        // no suspension happens while the monitor is held.
        val mutex = synchronized(mutexesByKey) { mutexesByKey.getOrPut(key) { Mutex() } }
        return mutex.withLock { action() }
    }

    // endregion Private
}
