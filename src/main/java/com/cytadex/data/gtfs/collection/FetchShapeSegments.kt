package com.cytadex.data.gtfs.collection

/**
 * Forwards metro, revisions and ids unchanged to shapeSegmentRepository; the result wraps a list
 * of segment data.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchShapeSegments(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<List<ShapeSegmentByIdResponse.ShapeSegmentData>> {
    return shapeSegmentRepository.getShapeSegments(metroId, metroRevision, prevMetroRevision, ids)
}
