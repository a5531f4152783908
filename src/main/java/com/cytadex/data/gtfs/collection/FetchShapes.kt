package com.cytadex.data.gtfs.collection

/**
 * Forwards metro, revisions and ids unchanged to shapeRepository; the result wraps a list of shape
 * data.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchShapes(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<List<ShapeByIdResponse.ShapeData>> {
    return shapeRepository.getShapes(metroId, metroRevision, prevMetroRevision, ids)
}
