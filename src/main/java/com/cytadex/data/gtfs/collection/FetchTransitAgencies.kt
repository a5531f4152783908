package com.cytadex.data.gtfs.collection

import app.metro2.TransitAgency2

/**
 * Forwards metro, revision, language and ids unchanged to transitAgencyRepository.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchTransitAgencies(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): List<TransitAgency2> {
    return transitAgencyRepository.getTransitAgencies(metroId, metroRevision, metroLanguage, ids)
}
