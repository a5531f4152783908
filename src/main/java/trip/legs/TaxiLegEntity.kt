/*
 * Describes a taxi leg (its route, provider, optional price, approximate order waiting time and
 * optional deep-link parameters) and serializes these fields in that order. The route is embedded
 * through LegRouteEntity.SERIALIZER, so the route's layout nests inside this one. The nullable
 * price goes through readObject and writeObject, and the nullable parameter map goes through
 * readMap and writeMap.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.tripplan.model.leg.TaxiPrice
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import serialization.ValueReader
import serialization.ValueWriter
import java.util.LinkedHashMap

data class TaxiLegEntity(
    val route: LegRouteEntity,
    val providerId: MetroEntityId,
    val price: TaxiPrice?,
    val approximateOrderWaitingTime: Int,
    val deepLinkParameters: Map<String, String>?,
) : ItineraryLeg {

    class Serializer(typeId: Int, clazz: Class<*>) : AbstractCoder<Any>(typeId, clazz) {
        override fun isVersionSupported(version: Int) = version == 0

        override fun readFrom(input: Reader, version: Int): Any {
            val route = input.readTyped(LegRouteEntity.SERIALIZER) as LegRouteEntity
            val providerId = input.readTyped(MetroEntityId.ADAPTER) as MetroEntityId
            val price = input.readObject(TaxiPrice.CODER)
            // The waiting time is a plain int, read between price and map to mirror writeTo.
            val approximateOrderWaitingTime = input.readInt()
            // A LinkedHashMap is passed as the target, so the parameters keep the order in which
            // they were read.
            val deepLinkParameters =
                input.readMap(ValueReader.STRING_READER, LinkedHashMap()) as Map<String, String>?
            return TaxiLegEntity(
                route, providerId, price, approximateOrderWaitingTime, deepLinkParameters
            )
        }

        override fun writeTo(obj: Any, output: DataOutput) {
            obj as TaxiLegEntity
            output.writeTyped(obj.route, LegRouteEntity.SERIALIZER)
            output.writeTyped(obj.providerId, MetroEntityId.ADAPTER)
            output.writeObject(obj.price, TaxiPrice.CODER)
            output.writeInt(obj.approximateOrderWaitingTime)
            output.writeMap(obj.deepLinkParameters, ValueWriter.STRING_WRITER)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer =
            Serializer(0, TaxiLegEntity::class.java)
    }
}
