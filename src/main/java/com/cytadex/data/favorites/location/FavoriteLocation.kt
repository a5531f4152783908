package com.cytadex.data.favorites.location

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.util.UUID

// A single favorite location of the user.
public data class FavoriteLocation(

    /**
     * The unique ID of the favorite location.
     */
    public val id: String,

    /**
     * The creation time of the favorite location.
     */
    public val creationTime: UtcTime,

    /**
     * The coordinates of the favorite location.
     */
    public val coordinates: LatLonE6,

    /**
     * The address lines of the favorite location.
     */
    public val addressLines: List<String>,

    /**
     * The source of the favorite.
     */
    public val source: FavoriteSource,

    /**
     * (Optional) The name of the favorite location.
     */
    public val name: String?,

    /**
     * (Optional) The icon of the favorite location.
     */
    public val icon: PersistentImage?
) {

    // Creates a favorite location with a newly generated random id.
    public constructor(
        creationTime: UtcTime,
        coordinates: LatLonE6,
        addressLines: List<String>,
        source: FavoriteSource,
        name: String?,
        icon: PersistentImage?
    ) : this(UUID.randomUUID().toString(), creationTime, coordinates, addressLines, source, name, icon)

    public class Coder(version: Int, type: Class<FavoriteLocation>) : AbstractCoder<FavoriteLocation>(version, type) {

        // Only format version 0 is accepted.
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        // Fields are read in exactly the order writeData writes them, and any reordering breaks
        // previously stored data.
        override fun readData(source: Reader, version: Int): FavoriteLocation {
            val id = source.readNonNullString()
            val creationTime = UtcTime.ADAPTER.read(source)
            val coordinates = LatLonE6.READER.read(source)
            // A count of -1 marks a missing list
            val count = source.readInt()
            val addressLines: ArrayList<String>?
            if (count == -1) {
                addressLines = null
            } else {
                // The list is presized from the stored count to avoid regrowth while reading.
                addressLines = ArrayList(count)
                for (i in 0 until count) {
                    addressLines.add(source.readNonNullString())
                }
            }
            // The favorite source, name and icon follow the address lines in the stream, matching
            // the write order.
            val favoriteSource = FavoriteSource.Coder.read(source)
            val name = source.readNullableString()
            // The icon is resolved through the image type registry, which must hold the icon's
            // concrete image type.
            val icon = source.readNullableObject(ImageTypeRegistry.REGISTRY)
            return FavoriteLocation(id, creationTime, coordinates, addressLines!!, favoriteSource, name, icon)
        }

        override fun writeData(obj: FavoriteLocation, target: DataOutput) {
            target.writeString(obj.id)
            // The time coder's version is written ahead of its data so the reader can pick the
            // matching format.
            val timeCoder = UtcTime.ADAPTER
            target.writeInt(timeCoder.version)
            timeCoder.writeData(obj.creationTime, target)
            LatLonE6.WRITER.write(obj.coordinates, target)
            val addressLines: Collection<String>? = obj.addressLines
            if (addressLines == null) {
                target.writeInt(-1)
            } else {
                // The line count precedes the lines so the reader can presize its list and know
                // where the source field starts.
                target.writeInt(addressLines.size)
                for (line in addressLines) {
                    target.writeNullableString(line)
                }
            }
            FavoriteSource.Coder.write(obj.source, target)
            target.writeNullableString(obj.name)
            target.writeNullableObject(obj.icon, ImageTypeRegistry.REGISTRY)
        }
    }

    public companion object {
        @JvmField
        public val coder: Coder = Coder(0, FavoriteLocation::class.java)
    }
}
