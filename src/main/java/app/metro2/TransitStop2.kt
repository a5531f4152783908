/*
 * Describes a transit stop within one metro, revision and language, with its naming, imagery,
 * location, line links, pathways, platforms and amenities. Construction indexes the platforms by
 * name. Equality, hashing and the string form are hand-written over every constructor field, and
 * the derived index takes no part in them.
 */
package app.metro2

import com.cytadex.core.common.util.contentHashCode
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.data.gtfs.TransitType
import app.metro2.TransitStopPathway as TransitStopPathway2
import app.metro2.TransitStopPlatform as TransitStopPlatform2

class TransitStop2(
    override val metroId: String,
    override val metroRevision: String,
    override val metroLanguage: String,
    override val id: String,
    val name: String,
    val code: String?,
    val image: PersistentImage?,
    val mapImages: PersistentImageSet,
    val location: LatLonE6,
    val lineIds: List<String>,
    val nearbyLineIds: List<String>,
    val pathways: List<TransitStopPathway2>,
    val platforms: List<TransitStopPlatform2>,
    val mainTransitType: TransitType,
    val amenities: TransitStopAmenities
) : MetroScopedEntity {
    /**
     * Keyed by platform name and kept in list order. When names repeat, the later platform takes
     * the key but keeps the first one's position: platforms A("1"), B("2"), C("1") give {"1"→C,
     * "2"→B}.
     */
    val platformsById: LinkedHashMap<String, TransitStopPlatform2>

    init {
        // Platforms keyed by name; this map is built but not stored
        platforms.associateBy { it.name }
        platformsById = platforms.asSequence()
            .map { platform -> platform.name to platform }
            .toMap(LinkedHashMap())
    }


    /**
     * Compares every constructor field, so two stops that differ only in platform order are
     * unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is TransitStop2 && metroId == other.metroId && metroRevision == other.metroRevision &&
                metroLanguage == other.metroLanguage && id == other.id && name == other.name && code == other.code &&
                image == other.image && mapImages == other.mapImages && location == other.location &&
                lineIds == other.lineIds && nearbyLineIds == other.nearbyLineIds && pathways == other.pathways &&
                platforms == other.platforms && mainTransitType == other.mainTransitType && amenities == other.amenities

    /**
     * Folds the fields in constructor order with multiplier 31, and the nullable code and image
     * each contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = metroId.hashCode()
        result = 31 * result + metroRevision.hashCode()
        result = 31 * result + metroLanguage.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        // Hashes mapImages through the content of its images rather than through mapImages itself.
        result = 31 * result + mapImages.images.contentHashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + lineIds.hashCode()
        result = 31 * result + nearbyLineIds.hashCode()
        result = 31 * result + pathways.hashCode()
        result = 31 * result + platforms.hashCode()
        result = 31 * result + mainTransitType.hashCode()
        result = 31 * result + amenities.hashCode()
        return result
    }

    /**
     * Labels the output TransitStop and leaves out the platformsById index.
     */
    override fun toString(): String =
        "TransitStop(metroId=$metroId, metroRevision=$metroRevision, metroLanguage=$metroLanguage, id=$id, " +
                "name=$name, code=$code, image=$image, mapImages=$mapImages, location=$location, lineIds=$lineIds, " +
                "nearbyLineIds=$nearbyLineIds, pathways=$pathways, platforms=$platforms, " +
                "mainTransitType=$mainTransitType, amenities=$amenities)"
}
