/*
 * Contract for fetching shapes by a set of IDs for one metro revision and language.
 */
package com.cytadex.data.gtfs.shape

import app.metro2.Shape2

interface ShapeRepository {
    suspend fun getShapes(
        metroId: String, metroRevision: String, language: String, shapeIds: Set<String>
    ): Collection<Shape2>
}
