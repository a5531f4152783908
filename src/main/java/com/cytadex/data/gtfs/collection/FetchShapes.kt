package com.cytadex.data.gtfs.collection

import app.metro2.Shape2

/**
 * Forwards metro, revision, language and ids unchanged to shapeRepository.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchShapes(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): Collection<Shape2> {
    return shapeRepository.getShapes(metroId, metroRevision, metroLanguage, ids)
}
