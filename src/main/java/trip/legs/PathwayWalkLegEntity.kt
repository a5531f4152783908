/*
 * Describes a walking leg between two stops over a time interval, with each stop optionally tied
 * to a pathway, and serializes it field by field. writeTo writes the interval, origin stop, origin
 * pathway, destination stop and destination pathway, and readFrom reads them back in exactly that
 * order. Stop ids go through MetroEntityId.ADAPTER, while pathway ids are nullable strings.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTimeInterval
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class PathwayWalkLegEntity(
    val timeInterval: UtcTimeInterval,
    val originStopId: MetroEntityId,
    val originPathwayId: String?,
    val destinationStopId: MetroEntityId,
    val destinationPathwayId: String?,
) : ItineraryLeg {

    class Serializer(typeId: Int, clazz: Class<*>) : AbstractCoder<Any>(typeId, clazz) {
        override fun isVersionSupported(version: Int) = version == 0

        override fun readFrom(input: Reader, version: Int): Any {
            val timeInterval = input.readTyped(UtcTimeInterval.ADAPTER) as UtcTimeInterval
            val originStopId = input.readTyped(MetroEntityId.ADAPTER) as MetroEntityId
            // Pathway ids are written with writeNullableString, so a null origin pathway reads
            // back as null.
            val originPathwayId = input.readNullableString()
            val destinationStopId = input.readTyped(MetroEntityId.ADAPTER) as MetroEntityId
            val destinationPathwayId = input.readNullableString()
            return PathwayWalkLegEntity(
                timeInterval, originStopId, originPathwayId, destinationStopId, destinationPathwayId
            )
        }

        override fun writeTo(obj: Any, output: DataOutput) {
            obj as PathwayWalkLegEntity
            output.writeTyped(obj.timeInterval, UtcTimeInterval.ADAPTER)
            output.writeTyped(obj.originStopId, MetroEntityId.ADAPTER)
            output.writeNullableString(obj.originPathwayId)
            output.writeTyped(obj.destinationStopId, MetroEntityId.ADAPTER)
            output.writeNullableString(obj.destinationPathwayId)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer =
            Serializer(0, PathwayWalkLegEntity::class.java)
    }
}
