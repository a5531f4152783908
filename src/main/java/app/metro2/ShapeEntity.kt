/*
 * Keeps a polyline with its metro id, revision and language, looked up by id.
 */
package app.metro2

import com.cytadex.commons.geo.Polyline

data class ShapeEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val polyline: Polyline,
) : IdentifiedEntity
