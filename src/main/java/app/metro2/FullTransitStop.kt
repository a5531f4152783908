/*
 * Holds everything shown for one stop in one metro revision and language: its location, images,
 * own and nearby lines, pathways, platforms, main transit type and amenities.
 */
package app.metro2

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.data.gtfs.TransitType
import app.metro2.TransitStopPathway as TransitStopPathway2

/**
 * The metroId, metroRevision, metroLanguage and id fields are overrides from MetroScopedEntity,
 * and the pathway type is the app.metro2 one, imported under the alias TransitStopPathway2.
 */
data class FullTransitStop(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val name: String,
    val code: String?,
    val image: PersistentImage?,
    val mapImages: PersistentImageSet,
    val location: LatLonE6,
    val lines: ArrayList<TransitLine2>,
    val nearbyLines: ArrayList<TransitLine2>,
    val pathways: List<TransitStopPathway2>,
    val platforms: ArrayList<FullTransitStopPlatform>,
    val mainTransitType: TransitType,
    val amenities: TransitStopAmenities
) : MetroScopedEntity
