/*
 * Models waiting at a stop for a transit line that runs to a drop-off stop, and encodes it with a
 * version-0 coder. The line id and the two stop ids share one adapter and are written one after
 * another, so only their order tells waitToLine, waitAtStop and dropOffStop apart. Reordering them
 * on one side alone would mix them up without any error. The service alert is the only nullable
 * field. The closing boolean records whether the wait happens on the vehicle.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTimeInterval
import app.dordenex.model.TransitLineGroupDordeNex
import app.tripplan.legs.DeparturesInfo
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class WaitToTransitLineLegEntity(
    val timeInterval: UtcTimeInterval,
    val waitToLine: MetroEntityId,
    val waitAtStop: MetroEntityId,
    val dropOffStop: MetroEntityId,
    val departuresInfo: DeparturesInfo,
    val serviceAlert: TransitLineGroupDordeNex?,
    val waitOnVehicle: Boolean
) : ItineraryLeg {
    class WaitToTransitLineLegEntitySerializer(version: Int, clazz: Class<*>?) : AbstractCoder<Any>(version, clazz) {

        override fun accepts(version: Int) = version == 0

        override fun read(source: Reader, version: Int) =
            WaitToTransitLineLegEntity(
                source.readNonNullObject(UtcTimeInterval.ADAPTER),
                source.readNonNullObject(MetroEntityId.ADAPTER),
                source.readNonNullObject(MetroEntityId.ADAPTER),
                source.readNonNullObject(MetroEntityId.ADAPTER),
                source.readNonNullObject(DeparturesInfo.ADAPTER) as DeparturesInfo,
                source.readObject(TransitLineGroupDordeNex.SERIALIZER),
                source.readBoolean()
            )

        override fun write(obj: Any, target: DataOutput) {
            with(obj as WaitToTransitLineLegEntity) {
                target.writeNonNull(timeInterval, UtcTimeInterval.ADAPTER)
                target.writeNonNull(waitToLine, MetroEntityId.ADAPTER)
                target.writeNonNull(waitAtStop, MetroEntityId.ADAPTER)
                target.writeNonNull(dropOffStop, MetroEntityId.ADAPTER)
                target.writeNonNull(departuresInfo, DeparturesInfo.ADAPTER)
                target.writeObject(serviceAlert, TransitLineGroupDordeNex.SERIALIZER)
                target.writeBoolean(waitOnVehicle)
            }
        }
    }

    companion object {
        val serializer = WaitToTransitLineLegEntitySerializer(0, WaitToTransitLineLegEntity::class.java)
    }
}
