/*
 * Declares a suspend lookup of shape segments by id for one metro revision and language.
 */
package com.cytadex.data.gtfs.shapesegment

import app.metro2.ShapeSegment2 as ShapeSegment

interface ShapeSegmentRepository {

    suspend fun getShapeSegments(
        metroId: String,
        metroRevision: String,
        language: String,
        shapeSegmentIds: Set<String>
    ): Collection<ShapeSegment>
}
