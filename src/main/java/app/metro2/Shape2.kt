/*
 * Holds a shape's polyline together with the metro id, revision and language it is tied to.
 */
package app.metro2

import com.cytadex.commons.geo.Polyline

data class Shape2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val polyline: Polyline,
) : MetroScopedEntity {

    /**
     * Labels the output "Shape" instead of the default data-class name Shape2.
     */
    override fun toString(): String =
        "Shape(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, " +
            "polyline=$polyline)"
}
