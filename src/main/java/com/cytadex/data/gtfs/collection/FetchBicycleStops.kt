package com.cytadex.data.gtfs.collection

/**
 * Delegates unchanged to bicycleStopRepository; a null prevMetroRevision is passed through as is.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchBicycleStops(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<BicycleStopsResponse> {
    return bicycleStopRepository.getBicycleStops(metroId, metroRevision, prevMetroRevision, ids)
}
