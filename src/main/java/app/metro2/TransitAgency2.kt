/*
 * Describes a transit agency in one metro revision and language, with its transit type, name and
 * optional icon.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.gtfs.TransitType

data class TransitAgency2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val transitType: TransitType,
    val name: String,
    val icon: PersistentImage?
) : MetroScopedEntity {

    /**
     * Replaces the generated toString so the output names the class TransitAgency, not
     * TransitAgency2, while still listing every constructor field.
     */
    override fun toString(): String =
        "TransitAgency(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, " +
            "id=$id, transitType=$transitType, name=$name, icon=$icon)"
}
