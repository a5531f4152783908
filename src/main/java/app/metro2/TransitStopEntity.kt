/*
 * Holds one stop of a metro revision in one language: name, optional code and image, map images,
 * integer coordinates, served and nearby line ids, pathways, platforms and amenities. It
 * implements IdentifiedEntity, imported under the alias Endpoint, through its id.
 */
package app.metro2

import com.cytadex.core.model.image.PersistentImage
import app.metro2.IdentifiedEntity as Endpoint
import com.cytadex.core.model.image.PersistentImageSet

data class TransitStopEntity(
    val metroId: String,
    val metroRevision: String,
    val metroLanguage: String,
    override val id: String,
    val name: String,
    val code: String?,
    val image: PersistentImage?,
    val mapImages: PersistentImageSet,
    val latitude: Int,
    val longitude: Int,
    val lineIds: List<String>,
    val nearbyLineIds: List<String>,
    val pathways: List<TransitStopPathway>,
    val platforms: List<TransitStopPlatform>,
    val mainTransitTypeId: String,
    val amenities: TransitStopAmenities,
) : Endpoint
