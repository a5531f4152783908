/*
 * Leg endpoint at a bicycle stop, holding the stop's id and an optional location type, with a
 * version-0 coder. write puts the id adapter's version before the id and then writes the type
 * through writeObject. read decodes the id through the adapter and then reads the type with the
 * matching readObject.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.tripplan.model.leg.LegLocation
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class BicycleStopLegLocationEntity(val bicycleStopId: MetroEntityId, val type: LegLocation.Type?) : LegEndpoint {
    class BicycleStopLegLocationEntityCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): Any {
            val bicycleStopId = MetroEntityId.ADAPTER.decode(source) as MetroEntityId
            // The type is nullable, and it is read after the id exactly as write emits it.
            val type = source.readObject(LegLocation.Type.Coder)
            return BicycleStopLegLocationEntity(bicycleStopId, type)
        }

        override fun write(obj: Any, target: DataOutput) {
            val value = obj as BicycleStopLegLocationEntity
            // Here the id is written with the adapter's write method rather than writeData, after
            // its version number.
            target.writeInt(MetroEntityId.ADAPTER.version)
            MetroEntityId.ADAPTER.write(value.bicycleStopId, target)
            target.writeObject(value.type, LegLocation.Type.Coder)
        }
    }

    companion object {
        @JvmField
        val CODER = BicycleStopLegLocationEntityCoder(0, BicycleStopLegLocationEntity::class.java)
    }
}
