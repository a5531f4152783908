/*
 * Resolves transit agencies for a metro, named by id, revision and language, into TransitAgency2
 * objects that carry their transit type. Both public lookups load the metro's full agency list
 * through one private loader backed by a mutex-guarded LRU cache, then pick agencies from it.
 */
package com.cytadex.data.gtfs.transitagency

import androidx.collection.LruCache as e0_2
import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.utils.getEntities
import com.cytadex.data.gtfs.utils.putEntities
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import app.metro2.TransitAgency2 as TransitAgency
import app.metro2.TransitAgencyEntity
import sync.MutexFactory

class DefaultTransitAgencyRepository(
    private val scope: CoroutineScope,
    private val metroDataRepository: MetroDataRepository,
    private val transitTypeRepository: TransitTypeRepository,
) : TransitAgencyRepository {

    /**
     * Shared by every load, so all cache reads, loads and stores go through getOrCreate with this
     * one mutex.
     */
    private val mutex = MutexFactory.create()

    /**
     * Holds at most 20 whole agency lists under String keys; getEntities and putEntities take the
     * metro id, revision and language, and the least recently used list is evicted first.
     */
    private val agencyCache = e0_2<String, List<TransitAgency>>(20)

    /**
     * Throws NoSuchElementException if no agency in the metro has agencyId.
     */
    override suspend fun getTransitAgency(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyId: String,
    ): TransitAgency = getTransitAgencies(metroId, metroRevision, metroLanguage).first { it.id == agencyId }

    /**
     * Results keep the loaded list's order, not the set's; unmatched ids are skipped.
     */
    override suspend fun getTransitAgencies(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyIds: Set<String>,
    ): List<TransitAgency> =
        getTransitAgencies(metroId, metroRevision, metroLanguage).filter { it.id in agencyIds }

    private suspend fun getTransitAgencies(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitAgency> {
        return scope.runCoroutine {
            // Passes getOrCreate a cache read, a loader and a store step, in that order.
            mutex.getOrCreate(
                { agencyCache.getEntities(metroId, metroRevision, metroLanguage) },
                {
                    val entities = metroDataRepository.getMetroData(
                        metroId = metroId,
                        metroRevision = metroRevision,
                        metroLanguage = metroLanguage
                    ).agencies

                    // Agencies are mapped one at a time, so 10 agencies mean 10 transit type
                    // lookups.
                    entities.map {
                        asTransitAgency(it)
                    }
                },
            ) { agencyCache.putEntities(metroId, metroRevision, metroLanguage, it) }
        }
    }

    /**
     * Copies the entity's fields unchanged except transitTypeId, which becomes the transit type
     * fetched for the same metro id, revision and language.
     */
    private suspend fun asTransitAgency(transitAgencyEntity: TransitAgencyEntity): TransitAgency {
        val transitType = transitTypeRepository.getTransitType(
            metroId = transitAgencyEntity.metroId,
            metroRevision = transitAgencyEntity.metroRevision,
            metroLanguage = transitAgencyEntity.metroLanguage,
            transitTypeId = transitAgencyEntity.transitTypeId
        )

        return TransitAgency(
            metroId = transitAgencyEntity.metroId,
            metroRevision = transitAgencyEntity.metroRevision,
            metroLanguage = transitAgencyEntity.metroLanguage,
            id = transitAgencyEntity.id,
            transitType = transitType,
            name = transitAgencyEntity.name,
            icon = transitAgencyEntity.icon,
        )
    }
}
