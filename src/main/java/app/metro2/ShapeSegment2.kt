/*
 * Holds one shape segment's polyline together with the metro id, revision and language it is tied
 * to.
 */
package app.metro2

import com.cytadex.commons.geo.Polyline

data class ShapeSegment2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val polyline: Polyline,
) : MetroScopedEntity {

    /**
     * Prints "ShapeSegment" instead of the default data-class name ShapeSegment2.
     */
    override fun toString(): String =
        "ShapeSegment(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, " +
            "polyline=$polyline)"
}
