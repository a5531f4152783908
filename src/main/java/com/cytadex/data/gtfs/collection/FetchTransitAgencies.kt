package com.cytadex.data.gtfs.collection

/**
 * Forwards metro, revisions and ids unchanged to transitAgencyRepository; the result wraps a list
 * of agency data.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchTransitAgencies(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<List<TransitAgencyByIdResponse.TransitAgencyData>> {
    return transitAgencyRepository.getTransitAgencies(metroId, metroRevision, prevMetroRevision, ids)
}
