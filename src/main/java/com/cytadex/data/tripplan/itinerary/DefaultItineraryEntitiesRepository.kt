/*
 * Collects itinerary entities for each request id in memory and writes them through the local data
 * source when asked. Additions go into a pending mutable list for each request. Persisting removes
 * that list, writes it, and keeps the written value as a snapshot. Reading looks first at the
 * pending list, then the snapshot, then the first value in the data store. Each operation holds a
 * mutex for its request id, so calls for one request run one at a time, while different requests
 * use different mutexes.
 */
package com.cytadex.data.tripplan.itinerary

import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf

import kotlinx.coroutines.sync.Mutex
import sync.MutexFactory
import app.itinerary.ItineraryEntities
import app.itinerary.ItineraryEntity
import app.itinerary.MutableItineraryEntities

import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource

import java.util.LinkedList

import kotlinx.coroutines.flow.firstOrNull

class DefaultItineraryEntitiesRepository(
    private val localDataSource: DefaultItineraryEntitiesLocalDataSource,
) : ItineraryEntitiesRepository {
    /**
     * Holds one mutex per request id, created on first use and shared by all three methods; the
     * map itself is guarded by synchronized.
     */
    private val mutexes = MutableScatterMap<String, Mutex>()
    /**
     * Holds pending entities not yet persisted; an entry exists from the first addItineraryEntity
     * for a request until persistItineraryEntities removes it.
     */
    private val entitiesByItinerary = mutableScatterMapOf<String, MutableItineraryEntities>()
    /**
     * Caches the last persisted or loaded entities per request id, so a read that finds no pending
     * list can skip the data store.
     */
    private val snapshots = mutableScatterMapOf<String, ItineraryEntities>()

    override suspend fun getItineraryEntities(requestId: String): ItineraryEntities? {
        val mutex = synchronized(mutexes) {
            mutexes[requestId] ?: MutexFactory.create().also {
                mutexes.put(requestId, it)
            }
        }

        mutex.lock(null)
        return try {
            // Copies the pending list with toList, so the result does not change when entities are
            // added later; the return inside let still runs the finally unlock.
            synchronized(entitiesByItinerary) { entitiesByItinerary[requestId] }?.let { mutable ->
                return ItineraryEntities(requestId, mutable.entities.toList())
            }
            synchronized(snapshots) { snapshots[requestId] } ?: localDataSource.dataStore.getStore(requestId)
                .data.firstOrNull()?.also {
                    synchronized(snapshots) { snapshots[it.requestId] = it }
                }
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun persistItineraryEntities(
        requestId: String,
    ): ItineraryEntities? {
        val mutex = synchronized(mutexes) {
            mutexes[requestId] ?: MutexFactory.create().also {
                mutexes.put(requestId, it)
            }
        }

        mutex.lock(null)
        return try {
            // Returns null when nothing was added since the last persist, leaving storage and the
            // snapshot untouched.
            val mutable = synchronized(entitiesByItinerary) { entitiesByItinerary.remove(requestId) } ?: return null
            ItineraryEntities(requestId, mutable.entities).also {
                localDataSource.setItineraryEntities(it)
                synchronized(snapshots) { snapshots[it.requestId] = it }
            }
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun addItineraryEntity(
        entity: ItineraryEntity,
        replace: Boolean,
    ) {
        val requestId = entity.requestId
        val mutex = synchronized(mutexes) {
            mutexes[requestId] ?: MutexFactory.create().also {
                mutexes.put(requestId, it)
            }
        }

        mutex.lock(null)
        try {
            val mutable = synchronized(entitiesByItinerary) { entitiesByItinerary.getOrPut(requestId) {
                MutableItineraryEntities(
                    requestId = requestId,
                    entities = LinkedList(),
                )
            } }
            val list = mutable.entities
            // With replace true, overwrites the first entity with the same id in place; with no
            // match, or with replace false, appends the entity, so ids can repeat.
            val insertionIndex = if (replace) {
                list.indexOfFirst { it.id == entity.id }
            } else {
                -1
            }
            if (insertionIndex >= 0) {
                list[insertionIndex] = entity
            } else {
                list.add(entity)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
