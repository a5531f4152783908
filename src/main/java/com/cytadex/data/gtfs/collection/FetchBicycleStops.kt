package com.cytadex.data.gtfs.collection

import app.metro2.BicycleStop2

/**
 * Delegates unchanged to bicycleStopRepository with the metro, revision, language and ids.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchBicycleStops(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): Collection<BicycleStop2> {
    return bicycleStopRepository.getBicycleStops(metroId, metroRevision, metroLanguage, ids)
}
