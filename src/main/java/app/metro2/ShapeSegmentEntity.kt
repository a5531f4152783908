/*
 * Stores the polyline between two stops, given by their ids, for one metro revision and language.
 */
package app.metro2

import com.cytadex.commons.geo.Polyline

data class ShapeSegmentEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val fromStopId: String,
    val toStopId: String,
    val polyline: Polyline,
) : IdentifiedEntity
