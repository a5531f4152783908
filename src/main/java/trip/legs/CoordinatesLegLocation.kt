/*
 * Describes a leg endpoint given by raw coordinates with an optional label, two optional icons and
 * an optional location type, and stores it through a version-0 coder. It is registered under id 0
 * in LegCoders.LOCATION_CODERS, so a leg such as CarpoolLeg2 reaches this coder when its origin or
 * destination is a coordinate point.
 */
package trip.legs

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.tripplan.model.leg.LegLocation
import java.io.IOException
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class CoordinatesLegLocation(
    val description: String?,
    val location: LatLonE6,
    val icon: PersistentImage?,
    val mapIcon: PersistentImage?,
    val type: LegLocation.Type?
) : LegEndpoint {

    // Printed under the entity name rather than the class name.
    override fun toString(): String =
        "CoordinatesLegLocationEntity(description=" + description + ", location=" + location +
            ", icon=" + icon + ", mapIcon=" + mapIcon + ", type=" + type + ")"

    object Coder : AbstractCoder<CoordinatesLegLocation>(CURRENT_VERSION, CoordinatesLegLocation::class.java) {


        /**
         * Returns true only for version 0.
         */
        override fun supportsVersion(version: Int) = version == CURRENT_VERSION


        @Throws(IOException::class)
        override fun read(input: Reader, version: Int): CoordinatesLegLocation {
            // The read order is description, location, icon, mapIcon, then type. Write must keep
            // the same order, or each later field is decoded from the wrong bytes.
            val description = input.readNullableString()
            // Location is the only field that must be present. LatLonE6.READER here pairs with
            // LatLonE6.WRITER in write.
            val location = LatLonE6.READER.readNonNullObject(input)
            // Icons are read through the image type registry, and a null stays null.
            val icon: PersistentImage? = input.readObject(ImageTypeRegistry.REGISTRY)
            val mapIcon: PersistentImage? = input.readObject(ImageTypeRegistry.REGISTRY)
            val type: LegLocation.Type? = input.readObject(LegLocation.Type.Coder)
            return CoordinatesLegLocation(description, location, icon, mapIcon, type)
        }


        @Throws(IOException::class)
        override fun write(value: CoordinatesLegLocation, output: DataOutput) {
            output.writeNullableString(value.description)
            LatLonE6.WRITER.writeNonNullObject(value.location, output)
            output.writeObject(value.icon, ImageTypeRegistry.REGISTRY)
            output.writeObject(value.mapIcon, ImageTypeRegistry.REGISTRY)
            // The optional type is written last, after both icons, to match read.
            output.writeObject(value.type, LegLocation.Type.Coder)
        }
    }

    companion object {


        private const val CURRENT_VERSION = 0
    }
}
