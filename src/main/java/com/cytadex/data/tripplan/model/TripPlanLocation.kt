/*
 * Models a trip endpoint: fixed-point coordinates, an optional description and entity id, plus its
 * location type and how it was obtained. The coder writes the five fields in declaration order and
 * decodes them in that same sequence. Reordering either side alone would misread data written by
 * the other.
 */
package com.cytadex.data.tripplan.model

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import serialization.AbstractCoder as AbstractSafeObjectCoder
import serialization.DataOutput
import serialization.Reader

data class TripPlanLocation(
    val coordinates: LatLonE6,
    val description: String?,
    val id: MetroEntityId?,
    val locationType: LocationType,
    val locationSourceType: LocationSourceType,
) {
    companion object CODER : AbstractSafeObjectCoder<TripPlanLocation>(0, TripPlanLocation::class.java) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun encodeSafe(obj: TripPlanLocation, target: DataOutput) {
            LatLonE6.WRITER.write(obj.coordinates, target)
            // Description is nullable, so it goes through the nullable string writer, and
            // decodeSafe reads it with readString.
            target.writeNullableString(obj.description)
            target.writeObject(obj.id, MetroEntityId.ADAPTER)
            LocationType.Coder.write(obj.locationType, target)
            LocationSourceType.Coder.write(obj.locationSourceType, target)
        }

        override fun decodeSafe(source: Reader, version: Int): TripPlanLocation {
            val coordinates = LatLonE6.READER.read(source)
            val description = source.readString()
            // Despite its name, this holds the location's entity id, which is passed as the id
            // argument below.
            val adapter = source.readObject(MetroEntityId.ADAPTER)
            val locationType = LocationType.Coder.read(source)
            val locationSourceType = LocationSourceType.Coder.read(source)
            return TripPlanLocation(
                coordinates,
                description,
                adapter,
                locationType,
                locationSourceType
            )
        }
    }
}
