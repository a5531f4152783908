package com.cytadex.data.gtfs.collection

import app.metro2.FullTransitStop

/**
 * Forwards metro, revision, language and ids unchanged to fullTransitStopRepository.getTransitStops and
 * returns its result.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchFullTransitStops(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): Collection<FullTransitStop> {
    return fullTransitStopRepository.getTransitStops(metroId, metroRevision, metroLanguage, ids)
}
