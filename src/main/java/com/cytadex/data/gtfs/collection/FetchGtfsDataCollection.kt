package com.cytadex.data.gtfs.collection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Load actual gtfs collection data from the desired [GtfsDataCollectionIds] holding the ids of the data.
 *
 * The revision info of every metro is loaded concurrently first, then every data group is resolved concurrently
 * against those revision infos and awaited in turn.
 *
 * @param gtfsIdsCollection - Describes the desired gtfs data ids that needs to be fetched.
 *
 * @returns the collection holding the data of every group.
 */
suspend fun CoroutineScope.fetchGtfsDataCollection(
  gtfsIdsCollection: GtfsDataCollectionIds,
  repository: DefaultGtfsDataCollectionRepository,
): GtfsDataCollection {
  // Each metro's load starts at once in this scope and is not awaited here. The groups below
  // receive the pending results, so no group has to wait for every metro to finish before it
  // starts. associateWith keys the map by id, so a repeated metro id is loaded only once, and no
  // metro ids gives an empty map.
  val metroRevisionInfos = gtfsIdsCollection.metroIds.associateWith { metroId -> async { repository.fetchMetroRevisionLanguage(metroId) } }

  // start resolving every data group concurrently, each one using the metro revision infos
  val bicycleStops = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.bicycleStopIds, repository::fetchBicycleStops)
  val transitTypes = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitTypeIds, TransitTypesFetcher(repository.transitTypeRepository)::invoke)
  val transitAgencies = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitAgencyIds, repository::fetchTransitAgencies)
  val transitLineGroups = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitLineGroupIds, TransitLineGroupsFetcher(repository.transitLineGroupRepository)::invoke)
  val transitLines = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitLineIds, TransitLinesFetcher(repository.transitLineRepository)::invoke)
  val transitPatterns = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitPatternIds, TransitPatternsFetcher(repository.transitPatternRepository)::invoke)
  val fullTransitPatterns = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.fullTransitPatternIds, repository::fetchFullTransitPatterns)
  val transitStops = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitStopIds, TransitStopsFetcher(repository.transitStopRepository)::invoke)
  val fullTransitStops = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.fullTransitStopIds, repository::fetchFullTransitStops)
  val shapes = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.shapeIds, repository::fetchShapes)
  val shapeSegments = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.shapeSegmentIds, repository::fetchShapeSegments)
  val searchableLineGroups = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.searchableLineGroupIds, repository::fetchSearchableLineGroups)

  // Every group was already started above, so awaiting them one after another does not run them in
  // sequence. The total wait is set by the slowest group. If a group failed, its exception is
  // rethrown at its own await, in the order listed here, and no collection is returned.
  return GtfsDataCollection(
    bicycleStops = bicycleStops.await(),
    transitTypes = transitTypes.await(),
    transitAgencies = transitAgencies.await(),
    transitLineGroups = transitLineGroups.await(),
    transitLines = transitLines.await(),
    transitPatterns = transitPatterns.await(),
    fullTransitPatterns = fullTransitPatterns.await(),
    transitStops = transitStops.await(),
    fullTransitStops = fullTransitStops.await(),
    shapes = shapes.await(),
    shapeSegments = shapeSegments.await(),
    searchableLineGroups = searchableLineGroups.await(),
  )
}
