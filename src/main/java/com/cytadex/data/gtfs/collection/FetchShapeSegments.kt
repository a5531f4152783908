package com.cytadex.data.gtfs.collection

import app.metro2.ShapeSegment2

/**
 * Forwards metro, revision, language and ids unchanged to shapeSegmentRepository.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchShapeSegments(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): Collection<ShapeSegment2> {
    return shapeSegmentRepository.getShapeSegments(metroId, metroRevision, metroLanguage, ids)
}
