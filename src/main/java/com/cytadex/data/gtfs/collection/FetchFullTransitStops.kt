package com.cytadex.data.gtfs.collection

/**
 * Forwards metro, revisions and ids unchanged to fullTransitStopRepository.getTransitStops and
 * returns its result.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchFullTransitStops(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<FullTransitStopsResponse> {
    return fullTransitStopRepository.getTransitStops(metroId, metroRevision, prevMetroRevision, ids)
}
