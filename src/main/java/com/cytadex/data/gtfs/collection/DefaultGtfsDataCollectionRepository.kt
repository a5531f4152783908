/*
 * Fetches GTFS entities of many kinds for several metros at once and returns them as one
 * GtfsDataCollection. getGtfsDataCollection opens a coroutine scope and passes it, together with
 * this repository, to fetchGtfsDataCollection, which can reach every source through the internal
 * fields. resolve starts one background load for each entity kind in a given scope. It pairs each
 * metro's id set with that metro's deferred revision and language, and returns a Deferred map
 * keyed by MetroEntityId.
 */
package com.cytadex.data.gtfs.collection

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.bicyclestop.BicycleStopRepository
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.searchablelinegroup.SearchableLineGroupRepository
import com.cytadex.data.gtfs.shape.ShapeRepository
import com.cytadex.data.gtfs.shapesegment.ShapeSegmentRepository
import com.cytadex.data.gtfs.transitagency.TransitAgencyRepository
import com.cytadex.data.gtfs.transitline.LineGroupsRepository
import com.cytadex.data.gtfs.transitline.TransitLineRepository
import com.cytadex.data.gtfs.transitpattern.TransitPatternFetcher
import com.cytadex.data.gtfs.transitpattern.TransitPatternRepository
import com.cytadex.data.gtfs.transitstop.TransitStopRemoteDataSource
import com.cytadex.data.gtfs.transitstop.TransitStopRepository
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.metro2.MetroScopedEntity

/**
 * Each constructor source serves one entity kind. The two full variants come from a
 * TransitPatternFetcher and a TransitStopRemoteDataSource rather than from repositories. The
 * fields are internal so that code in this module can read them while it builds the collection.
 */
class DefaultGtfsDataCollectionRepository(
    internal val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    internal val userPreferencesRepository: GtfsUserPreferencesRepository,
    internal val bicycleStopRepository: BicycleStopRepository,
    internal val transitTypeRepository: TransitTypeRepository,
    internal val transitAgencyRepository: TransitAgencyRepository,
    internal val transitLineGroupRepository: LineGroupsRepository,
    internal val transitLineRepository: TransitLineRepository,
    internal val transitPatternRepository: TransitPatternRepository,
    internal val fullTransitPatternRepository: TransitPatternFetcher,
    internal val transitStopRepository: TransitStopRepository,
    internal val fullTransitStopRepository: TransitStopRemoteDataSource,
    internal val shapeRepository: ShapeRepository,
    internal val shapeSegmentRepository: ShapeSegmentRepository,
    internal val searchableLineGroupRepository: SearchableLineGroupRepository,
) : GtfsDataCollectionRepository {

    /**
     * coroutineScope returns only after every coroutine started in it has finished, so async loads
     * started in this scope, such as those from resolve, complete before the result comes back. If
     * one of them fails, the others are cancelled and the error is rethrown here.
     */
    override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds): GtfsDataCollection =
        coroutineScope { fetchGtfsDataCollection(ids, this@DefaultGtfsDataCollectionRepository) }

    // Loads the requested ids of every metro in the background, against that metro's pending
    // revision and language, and collects them into one map.
    internal fun <T : MetroScopedEntity> resolve(
        scope: CoroutineScope,
        metroRevisionInfos: Map<String, Deferred<Pair<String, String>?>>,
        idsByMetro: Map<String, Set<String>>,
        source: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<T>,
    ): Deferred<Map<MetroEntityId, T>> = scope.async {
        // The resolver keys every entity by the metro and id it carries, so each value is a T.
        @Suppress("UNCHECKED_CAST")
        MetroEntityResolver(idsByMetro, metroRevisionInfos, source).resolve() as Map<MetroEntityId, T>
    }
}
