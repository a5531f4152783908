/*
 * Bicycle-rental itinerary leg that holds a route and turn instructions. It also keeps nearby
 * bicycle-stop ids at the origin and at the destination, plus an optional integration item. Its
 * version-0 coder streams these fields in the order they are declared. write prefixes the route
 * with its serializer's version, and read relies on the route serializer's decode for that part.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import com.cytadex.data.tripplan.model.TurnInstruction
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class BicycleRentalLegEntity(val route: LegRouteEntity, val instructions: List<TurnInstruction>, val originNearbyBicycleStopsIds: List<MetroEntityId>, val destinationNearbyBicycleStopsIds: List<MetroEntityId>, val fenteTixIntegrationItem: FenteTixIntegrationItem?) : ItineraryLeg {
    class BicycleRentalLegEntityCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): Any {
            val route = LegRouteEntity.SERIALIZER.decode(source) as LegRouteEntity
            val instructions = source.readList(TurnInstruction.CODER)
            // The origin and destination lists use the same adapter and differ only by position,
            // so swapping these two reads or writes would silently exchange them.
            val originNearbyBicycleStopsIds = source.readList(MetroEntityId.ADAPTER)
            val destinationNearbyBicycleStopsIds = source.readList(MetroEntityId.ADAPTER)
            // The nullable integration item comes last in the stream. It is read with readObject
            // to match the writeObject call in write.
            val fenteTixIntegrationItem = source.readObject(FenteTixIntegrationItem.CODER)
            return BicycleRentalLegEntity(route, instructions, originNearbyBicycleStopsIds, destinationNearbyBicycleStopsIds, fenteTixIntegrationItem)
        }

        override fun write(obj: Any, target: DataOutput) {
            val value = obj as BicycleRentalLegEntity
            // The route serializer's version goes first and the route data follows it; read hands
            // both to a single decode call.
            target.writeInt(LegRouteEntity.SERIALIZER.version)
            LegRouteEntity.SERIALIZER.writeData(value.route, target)
            target.writeList(value.instructions, TurnInstruction.CODER)
            target.writeList(value.originNearbyBicycleStopsIds, MetroEntityId.ADAPTER)
            target.writeList(value.destinationNearbyBicycleStopsIds, MetroEntityId.ADAPTER)
            target.writeObject(value.fenteTixIntegrationItem, FenteTixIntegrationItem.CODER)
        }
    }

    companion object {
        @JvmField
        val CODER = BicycleRentalLegEntityCoder(0, BicycleRentalLegEntity::class.java)
    }
}
