/*
 * Describes one transit-line leg (route, line id, ordered stop ids, optional fare and optional
 * trip id) and serializes these fields in that order. The route is embedded through
 * LegRouteEntity.SERIALIZER. MultiTransitLinesLegEntity writes lists of these legs through this
 * class's SERIALIZER.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TransitLineLegEntity(
    val route: LegRouteEntity,
    val lineId: MetroEntityId,
    val stopIds: List<MetroEntityId>,
    val fare: CurrencyAmount2?,
    val tripId: String?,
) : ItineraryLeg {

    class Serializer(typeId: Int, clazz: Class<*>) : AbstractCoder<Any>(typeId, clazz) {
        override fun isVersionSupported(version: Int) = version == 0

        override fun readFrom(input: Reader, version: Int): Any {
            val route = input.readTyped(LegRouteEntity.SERIALIZER) as LegRouteEntity
            // One MetroEntityId.ADAPTER serves both the line id and every element of the stop
            // list, and writeTo uses the same adapter for both.
            val metroEntityIdAdapter = MetroEntityId.ADAPTER
            val lineId = input.readTyped(metroEntityIdAdapter) as MetroEntityId
            val stopIds = input.readList(
                metroEntityIdAdapter
            )
            // Fare and trip id are nullable; readObject and readNullableString mirror writeObject
            // and writeNullableString in writeTo.
            val fare = input.readObject(CurrencyAmount2.CODER)
            val tripId = input.readNullableString()
            return TransitLineLegEntity(route, lineId, stopIds, fare, tripId)
        }

        override fun writeTo(obj: Any, output: DataOutput) {
            obj as TransitLineLegEntity
            output.writeTyped(obj.route, LegRouteEntity.SERIALIZER)
            output.writeTyped(obj.lineId, MetroEntityId.ADAPTER)
            output.writeList(obj.stopIds, MetroEntityId.ADAPTER)
            output.writeObject(obj.fare, CurrencyAmount2.CODER)
            output.writeNullableString(obj.tripId)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer =
            Serializer(0, TransitLineLegEntity::class.java)
    }
}
