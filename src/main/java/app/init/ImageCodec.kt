/*
 * Converts stored values to and from byte arrays, and amenities to and from an int, for database
 * columns. Every writer hands BlobCodec the same delegated buffer property, while readers need
 * only the byte array. Lists go through ListWriter or ListReader wrapped around an element coder.
 * A value must be read back with the coder it was written with.
 */
package app.init

import app.util3.BufferPools
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentImageSet
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopPathway
import app.metro2.TransitStopPlatform
import com.cytadex.data.gtfs.migration.MetroMigrationDirtyIds
import com.cytadex.metro.ReportCategoryType as MetroReportCategory
import serialization.BlobCodec
import serialization.ListReader
import serialization.ListWriter
import serialization.ValueReader
import serialization.ValueWriter
import java.io.ByteArrayOutputStream

class ImageCodec {
        /**
         * Decodes through the same registry that serializeImage writes with, then casts the
         * result.
         */
        fun deserializeImage(byteArray: ByteArray): PersistentImage =
            BlobCodec.fromBytes(byteArray, ImageTypeRegistry.REGISTRY) as PersistentImage

        fun deserializeStrings(byteArray: ByteArray): List<String> =
            BlobCodec.fromBytes(byteArray, ListReader.of(ValueReader.STRING_READER))

    /**
     * Read through the byteArrayStreamPool delegate on each access and passed to every toBytes
     * call in this class.
     */
    val buffer: ByteArrayOutputStream by BufferPools.byteArrayStreamPool

    fun serializeImage(image: PersistentImage): ByteArray = BlobCodec.toBytes(image, ImageTypeRegistry.REGISTRY, buffer)
    fun serializeMetroReportCategories(types: List<MetroReportCategory>): ByteArray = BlobCodec.toBytes(types, ListWriter(MetroReportCategory.Companion.CODER), buffer)
    fun serializeStrings(strings: List<String>): ByteArray = BlobCodec.toBytes(strings, ListWriter(ValueWriter.STRING_WRITER), buffer)

    /** The metro_info and metro_migration columns, each written and read back under one name. */
    fun fromPolygon(polygon: Polygon): ByteArray = BlobCodec.toBytes(polygon.points, ListWriter(POINT), buffer)
    /**
     * Both overloads store only the polygon's points, as a list of POINT values, so decoding
     * rebuilds the Polygon from that list.
     */
    fun fromPolygon(byteArray: ByteArray): Polygon = Polygon(BlobCodec.fromBytes(byteArray, ListReader.of(POINT)))
    fun fromLatLonE6(point: LatLonE6): ByteArray = BlobCodec.toBytes(point, POINT, buffer)
    fun fromLatLonE6(byteArray: ByteArray): LatLonE6 = BlobCodec.fromBytes(byteArray, POINT)
    /**
     * Delegates to serializeMetroReportCategories, so both names give identical bytes.
     */
    fun fromMetroReportCategories(types: List<MetroReportCategory>): ByteArray = serializeMetroReportCategories(types)
    fun fromMetroReportCategories(byteArray: ByteArray): List<MetroReportCategory> =
        BlobCodec.fromBytes(byteArray, ListReader.of(MetroReportCategory.Companion.CODER))
    /**
     * Declared as a member extension, so it can be called only with an ImageCodec in scope.
     */
    fun ByteArray.toMetroMigrationDirtyIds(): MetroMigrationDirtyIds =
        BlobCodec.fromBytes(this, MetroMigrationDirtyIds.ADAPTER)

    /** The transit_stops columns. */
    fun imageToBytes(image: PersistentImage): ByteArray = serializeImage(image)
    fun bytesToImage(byteArray: ByteArray): PersistentImage = deserializeImage(byteArray)
    fun imageSetToBytes(images: PersistentImageSet): ByteArray = BlobCodec.toBytes(images, PersistentImageSet.coder, buffer)
    /**
     * Needs bytes written by imageSetToBytes, which uses the same coder. The cast throws if the
     * decoded value is not a PersistentImageSet.
     */
    fun bytesToImageSet(byteArray: ByteArray): PersistentImageSet = BlobCodec.fromBytes(byteArray, PersistentImageSet.coder) as PersistentImageSet
    fun idsToBytes(ids: List<String>): ByteArray = serializeStrings(ids)
    fun bytesToIds(byteArray: ByteArray): List<String> = deserializeStrings(byteArray)
    fun pathwaysToBytes(pathways: List<TransitStopPathway>): ByteArray = BlobCodec.toBytes(pathways, ListWriter(TransitStopPathway.ADAPTER), buffer)
    /**
     * The unchecked cast narrows only the list type, and the element types are not checked until
     * elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    fun bytesToPathways(byteArray: ByteArray): List<TransitStopPathway> =
        BlobCodec.fromBytes(byteArray, ListReader.of(TransitStopPathway.ADAPTER)) as List<TransitStopPathway>
    fun platformsToBytes(platforms: List<TransitStopPlatform>): ByteArray = BlobCodec.toBytes(platforms, ListWriter(TransitStopPlatform.ADAPTER), buffer)
    @Suppress("UNCHECKED_CAST")
    fun bytesToPlatforms(byteArray: ByteArray): List<TransitStopPlatform> =
        BlobCodec.fromBytes(byteArray, ListReader.of(TransitStopPlatform.ADAPTER)) as List<TransitStopPlatform>
    /**
     * Amenities are stored as their mask, so a mask of 5 reads back as TransitStopAmenities(5).
     */
    fun amenitiesToInt(amenities: TransitStopAmenities): Int = amenities.mask
    fun intToAmenities(mask: Int): TransitStopAmenities = TransitStopAmenities(mask)

    private companion object {
        // One serializer both writes and reads points, singly and inside lists.
        val POINT: serialization.Serializer<LatLonE6> = LatLonE6.WRITER
    }
}
