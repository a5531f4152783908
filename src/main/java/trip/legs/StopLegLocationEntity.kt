/*
 * Identifies a leg endpoint by a stop id plus an optional location type, and serializes the id
 * followed by the type.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.tripplan.model.leg.LegLocation
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class StopLegLocationEntity(
    val stopId: MetroEntityId, val type: LegLocation.Type?,
) : LegEndpoint {

    /**
     * Only format version 0 is accepted.
     */
    class Serializer(typeId: Int, clazz: Class<*>) : AbstractCoder<Any>(typeId, clazz) {
        override fun isVersionSupported(version: Int) = version == 0

        override fun readFrom(input: Reader, version: Int): Any {
            val stopId = input.readTyped(MetroEntityId.ADAPTER) as MetroEntityId
            // readObject with LegLocation.Type.Coder pairs with writeObject in writeTo, and the
            // result is stored in the nullable type field.
            val type = input.readObject(LegLocation.Type.Coder)
            return StopLegLocationEntity(stopId, type)
        }

        override fun writeTo(obj: Any, output: DataOutput) {
            obj as StopLegLocationEntity
            output.writeTyped(obj.stopId, MetroEntityId.ADAPTER)
            output.writeObject(obj.type, LegLocation.Type.Coder)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer =
            Serializer(0, StopLegLocationEntity::class.java)
    }
}
