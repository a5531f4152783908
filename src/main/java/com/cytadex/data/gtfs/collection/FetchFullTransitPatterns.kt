package com.cytadex.data.gtfs.collection

import app.metro2.FullTransitPattern

/**
 * Forwards metro, revision, language and ids unchanged to fullTransitPatternRepository.fetchTransitPatterns
 * and returns its result.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchFullTransitPatterns(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): Collection<FullTransitPattern> {
    return fullTransitPatternRepository.fetchTransitPatterns(metroId, metroRevision, metroLanguage, ids)
}
