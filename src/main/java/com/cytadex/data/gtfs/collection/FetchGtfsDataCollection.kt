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
  val metroRevisionInfos = gtfsIdsCollection.metroIds.associateWith { metroId -> async { repository.loadMetroRevisionInfo(metroId) } }

  // start resolving every data group concurrently, each one using the metro revision infos
  val bicycleStops = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.bicycleStopIds, repository::loadBicycleStops)
  val transitTypes = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitTypeIds, repository::loadTransitTypes)
  val transitAgencies = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitAgencyIds, repository::loadTransitAgencies)
  val transitLineGroups = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitLineGroupIds, repository::loadTransitLineGroups)
  val transitLines = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitLineIds, repository::loadTransitLines)
  val transitPatterns = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitPatternIds, repository::loadTransitPatterns)
  val fullTransitPatterns = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.fullTransitPatternIds, repository::loadFullTransitPatterns)
  val transitStops = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.transitStopIds, repository::loadTransitStops)
  val fullTransitStops = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.fullTransitStopIds, repository::loadFullTransitStops)
  val shapes = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.shapeIds, repository::loadShapes)
  val shapeSegments = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.shapeSegmentIds, repository::loadShapeSegments)
  val searchableLineGroups = repository.resolve(this, metroRevisionInfos, gtfsIdsCollection.searchableLineGroupIds, repository::loadSearchableLineGroups)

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
