/*
 * Loads itineraries for a request, either one by id or all of a section, by pairing each decoded
 * entity with its raw entity, collecting its data and converting it to an Itinerary2. Results go
 * into two in-memory caches, and a per-key mutex from a shared lock map makes concurrent callers
 * for the same key wait for one load instead of repeating it. Failed lookups return null and leave
 * nothing cached, so a later call tries again.
 */
package com.cytadex.data.tripplan.itinerary

import com.cytadex.data.tripplan.itinerary.utils.ItineraryDataCollector as ItineraryEntitiesLoader
import com.cytadex.data.tripplan.itinerary.utils.ItineraryEntityConverter
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.raw.RawItineraryEntitiesRepository
import itinerary2.Itinerary2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements ItineraryRemoteDataSource over the decoded and raw entity repositories, with the
 * collector and converter doing the per-entity work.
 */
class DefaultItinerariesRepository(
    private val itineraryEntitiesRepository: ItineraryEntitiesRepository,
    private val rawItineraryEntitiesRepository: RawItineraryEntitiesRepository,
    private val itineraryDataCollector: ItineraryEntitiesLoader,
    private val itineraryEntityConverter: ItineraryEntityConverter,
) : ItineraryRemoteDataSource {

    // One lock per requested key, so that the same itinerary or section is loaded only once at a time
    private val itineraryLocks = HashMap<Any, Mutex>()

    /**
     * Keyed by (requestId, section id); holds the converted list for that section, including an
     * empty list.
     */
    private val sectionItinerariesCache = ConcurrentHashMap<Pair<String, String>, List<Itinerary2>>()
    private val itinerariesCache = ConcurrentHashMap<ItineraryId, Itinerary2>()

    override suspend fun getRemoteItinerary(id: ItineraryId): Itinerary2? {
        // The HashMap is not thread-safe, so creating or fetching the mutex is guarded by a JVM
        // monitor; waiting on the mutex itself suspends instead of blocking a thread.
        val lock = synchronized(itineraryLocks) {
            itineraryLocks.getOrPut(id) { Mutex() }
        }
        return lock.withLock {
            // The cache is checked inside the lock, so a caller that waited behind a load gets
            // that load's result.
            itinerariesCache[id]?.let { return@withLock it }
            // The decoded entity and the raw entity with the same id must both exist; if either
            // repository or entity is missing, null is returned.
            val entityRepository = itineraryEntitiesRepository.getItineraryEntities(id.requestId)
                ?: return@withLock null
            val entity = entityRepository.entities.find { it.id == id.id }
                ?: return@withLock null
            val rawEntityRepository = rawItineraryEntitiesRepository.getRawItineraryEntities(id.requestId)
                ?: return@withLock null
            val rawEntity = rawEntityRepository.entities.find { it.id == id.id }
                ?: return@withLock null
            val data = itineraryDataCollector.loadItineraryEntitiesData(entity)
            val itinerary = itineraryEntityConverter.convertItinerary(entity, data, rawEntity)
            itinerariesCache[id] = itinerary
            itinerary
        }
    }

    override suspend fun getItinerariesBySection(requestId: String, id: String): List<Itinerary2>? {
        val key = requestId to id
        val lock = synchronized(itineraryLocks) {
            itineraryLocks.getOrPut(key) { Mutex() }
        }
        return lock.withLock {
            sectionItinerariesCache[key]?.let { return@withLock it }
            val entityRepository = itineraryEntitiesRepository.getItineraryEntities(requestId)
                ?: return@withLock null
            val rawEntityRepository = rawItineraryEntitiesRepository.getRawItineraryEntities(requestId)
                ?: return@withLock null

            // Section membership is the section id that the decoder keeps in the metadata. Entities
            // with no matching raw entity are dropped rather than failing the whole section.
            val itineraries = entityRepository.entities.asSequence()
                .filter { it.metadata.sectionId == id }
                // A search retried on the same plan stores its itineraries again: each id once, the
                // first, as getRemoteItinerary finds it.
                .distinctBy { it.id }
                .mapNotNullTo(ArrayList<Itinerary2>(entityRepository.entities.size)) {
                    val data = itineraryDataCollector.loadItineraryEntitiesData(it)
                    val rawEntity = rawEntityRepository.entities.find { raw -> raw.id == it.id }
                        ?: return@mapNotNullTo null
                    itineraryEntityConverter.convertItinerary(it, data, rawEntity)
                }
            // Stored even when no entity matched, so an empty section is not rebuilt on later
            // calls.
            sectionItinerariesCache[key] = itineraries
            itineraries
        }
    }

    override suspend fun saveItineraries(itineraries: List<ItineraryId>): List<Itinerary2> {
        // Runs in order through getRemoteItinerary, so it uses and fills the same cache; the first
        // id that resolves to null throws IllegalStateException.
        return itineraries.map { getRemoteItinerary(it) ?: error("Itinerary not found: id=$it") }
    }
}
