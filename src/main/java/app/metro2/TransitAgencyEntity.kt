/*
 * Stored form of an agency, which keeps its transit type as a string id rather than the
 * TransitType held by TransitAgency2.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage

data class TransitAgencyEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val transitTypeId: String,
    val name: String,
    val icon: PersistentImage?
) : IdentifiedEntity
