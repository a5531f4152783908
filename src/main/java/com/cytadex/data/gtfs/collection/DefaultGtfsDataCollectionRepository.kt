package com.cytadex.data.gtfs.collection

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.TransitType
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
import dashboard.DashboardFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.metro2.BicycleStop2
import app.metro2.FullTransitPattern
import app.metro2.FullTransitStop
import app.metro2.SearchableLineGroup
import app.metro2.Shape2
import app.metro2.ShapeSegment2
import app.metro2.TransitAgency2
import app.metro2.TransitLine2
import app.metro2.TransitLineGroup2
import app.metro2.TransitPattern2
import app.metro2.TransitStop2

/**
 * Bundles one source per entity kind and joins their per-metro lookups into a single collection.
 */
class DefaultGtfsDataCollectionRepository(
    private val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    private val userPreferencesRepository: GtfsUserPreferencesRepository,
    private val bicycleStopRepository: BicycleStopRepository,
    private val transitTypeRepository: TransitTypeRepository,
    private val transitAgencyRepository: TransitAgencyRepository,
    private val transitLineGroupRepository: LineGroupsRepository,
    private val transitLineRepository: TransitLineRepository,
    private val transitPatternRepository: TransitPatternRepository,
    private val fullTransitPatternRepository: TransitPatternFetcher,
    private val transitStopRepository: TransitStopRepository,
    private val fullTransitStopRepository: TransitStopRemoteDataSource,
    private val shapeRepository: ShapeRepository,
    private val shapeSegmentRepository: ShapeSegmentRepository,
    private val searchableLineGroupRepository: SearchableLineGroupRepository,
) : GtfsDataCollectionRepository {

    /**
     * Resolves every requested entity kind at the same time. Each kind is loaded in its own child
     * coroutine of this scope.
     */
    override suspend fun getGtfsDataCollection(ids: GtfsDataCollectionIds): GtfsDataCollection =
        coroutineScope {
            // Each map is filled by its own task and read only after awaitAll returns.
            // LinkedHashMap keeps entries in the order the sources returned them.
            val bicycleStops = LinkedHashMap<MetroEntityId, BicycleStop2>()
            val transitTypes = LinkedHashMap<MetroEntityId, TransitType>()
            val transitAgencies = LinkedHashMap<MetroEntityId, TransitAgency2>()
            val transitLineGroups = LinkedHashMap<MetroEntityId, TransitLineGroup2>()
            val transitLines = LinkedHashMap<MetroEntityId, TransitLine2>()
            val transitPatterns = LinkedHashMap<MetroEntityId, TransitPattern2>()
            val fullTransitPatterns = LinkedHashMap<MetroEntityId, FullTransitPattern>()
            val transitStops = LinkedHashMap<MetroEntityId, TransitStop2>()
            val fullTransitStops = LinkedHashMap<MetroEntityId, FullTransitStop>()
            val shapes = LinkedHashMap<MetroEntityId, Shape2>()
            val shapeSegments = LinkedHashMap<MetroEntityId, ShapeSegment2>()
            val searchableLineGroups = LinkedHashMap<MetroEntityId, SearchableLineGroup>()

            // Waits for all twelve loads. If any load throws, coroutineScope cancels the others
            // and rethrows, so no partial collection is returned.
            awaitAll(
                resolve(bicycleStops, ids.bicycleStopIds, bicycleStopRepository),
                resolve(transitTypes, ids.transitTypeIds, transitTypeRepository),
                resolve(transitAgencies, ids.transitAgencyIds, transitAgencyRepository),
                resolve(transitLineGroups, ids.transitLineGroupIds, transitLineGroupRepository),
                resolve(transitLines, ids.transitLineIds, transitLineRepository),
                resolve(transitPatterns, ids.transitPatternIds, transitPatternRepository),
                resolve(fullTransitPatterns, ids.fullTransitPatternIds, fullTransitPatternRepository),
                resolve(transitStops, ids.transitStopIds, transitStopRepository),
                resolve(fullTransitStops, ids.fullTransitStopIds, fullTransitStopRepository),
                resolve(shapes, ids.shapeIds, shapeRepository),
                resolve(shapeSegments, ids.shapeSegmentIds, shapeSegmentRepository),
                resolve(searchableLineGroups, ids.searchableLineGroupIds, searchableLineGroupRepository),
            )

            // The mutable maps are handed over as they are, after every writer has finished.
            GtfsDataCollection(
                bicycleStops = bicycleStops,
                transitTypes = transitTypes,
                transitAgencies = transitAgencies,
                transitLineGroups = transitLineGroups,
                transitLines = transitLines,
                transitPatterns = transitPatterns,
                fullTransitPatterns = fullTransitPatterns,
                transitStops = transitStops,
                fullTransitStops = fullTransitStops,
                shapes = shapes,
                shapeSegments = shapeSegments,
                searchableLineGroups = searchableLineGroups,
            )
        }

    // Loads the requested ids of every metro in the background and collects them into the given map.
    private fun <T> CoroutineScope.resolve(
        resolved: LinkedHashMap<MetroEntityId, T>,
        idsByMetro: Map<String, Set<String>>,
        source: DashboardFragment<T>,
    ): Deferred<Unit> = async {
        // Metros are read one after another inside a single task. An empty id map yields an empty
        // result and makes no source call.
        for ((metroId, gtfsIds) in idsByMetro) {
            // Each map is written by only one async task, so no two tasks share a map. Within one
            // task, a later metro's result replaces an earlier entry with the same key.
            resolved.putAll(source.get(metroId, gtfsIds))
        }
    }
}
