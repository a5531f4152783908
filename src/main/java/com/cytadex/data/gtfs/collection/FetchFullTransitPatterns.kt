package com.cytadex.data.gtfs.collection

/**
 * Forwards metro, revisions and ids unchanged to fullTransitPatternRepository.fetchTransitPatterns
 * and returns its result.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchFullTransitPatterns(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<FullTransitPatternsResponse> {
    return fullTransitPatternRepository.fetchTransitPatterns(metroId, metroRevision, prevMetroRevision, ids)
}
