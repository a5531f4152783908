/*
 * Car itinerary leg holding a route, an optional integration item and an optional fuel cost, with
 * a version-0 coder. write emits the route serializer's version, the route data, the integration
 * item and then the fuel cost. read decodes the route and reads the two nullable objects in that
 * same order.
 */
package trip.legs

import com.cytadex.util.CurrencyAmount
import com.cytadex.data.tripplan.model.FenteTixIntegrationItem
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * A car leg may carry neither the integration item nor a fuel cost, since both are nullable.
 */
data class CarLegEntity(val route: LegRouteEntity, val fenteTixIntegrationItem: FenteTixIntegrationItem?, val fuelCost: CurrencyAmount?) : ItineraryLeg {
    class CarLegEntityCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): Any {
            val route = LegRouteEntity.SERIALIZER.decode(source) as LegRouteEntity
            val fenteTixIntegrationItem = source.readObject(FenteTixIntegrationItem.CODER)
            // The fuel cost is read last, with the same CurrencyAmount coder that write uses.
            val fuelCost = source.readObject(CurrencyAmount.CODER)
            return CarLegEntity(route, fenteTixIntegrationItem, fuelCost)
        }

        override fun write(obj: Any, target: DataOutput) {
            val value = obj as CarLegEntity
            target.writeInt(LegRouteEntity.SERIALIZER.version)
            LegRouteEntity.SERIALIZER.writeData(value.route, target)
            target.writeObject(value.fenteTixIntegrationItem, FenteTixIntegrationItem.CODER)
            // This must stay after the integration item, because read expects the fuel cost last.
            target.writeObject(value.fuelCost, CurrencyAmount.CODER)
        }
    }

    companion object {
        @JvmField
        val CODER = CarLegEntityCoder(0, CarLegEntity::class.java)
    }
}
