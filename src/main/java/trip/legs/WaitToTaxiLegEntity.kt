/*
 * Describes waiting for a taxi from a provider at a given location, with a version-0 coder that
 * converts it to and from the binary stream. Write and read walk the six fields in constructor
 * order. Required fields use the non-null calls. Price and deep-link parameters go through
 * nullable calls, so those two may be absent from the stream.
 */
package trip.legs

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.TaxiPrice
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import serialization.ValueReader
import serialization.ValueWriter

data class WaitToTaxiLegEntity(
    val timeInterval: UtcTimeInterval,
    val providerId: MetroEntityId,
    val waitAtLocation: LegEndpoint,
    val price: TaxiPrice?,
    val approximateOrderWaitingTime: Int,
    val deepLinkParameters: Map<String, String>?
) : ItineraryLeg {
    class WaitToTaxiLegEntitySerializer(version: Int, clazz: Class<*>?) : AbstractCoder<Any>(version, clazz) {

        override fun accepts(version: Int) = version == 0

        override fun read(source: Reader, version: Int) =
            WaitToTaxiLegEntity(
                source.readNonNullObject(UtcTimeInterval.ADAPTER),
                source.readNonNullObject(MetroEntityId.ADAPTER),
                source.readNonNullObject(LegCoders.LOCATION_CODERS),
                source.readObject(TaxiPrice.CODER),
                source.readInt(),
                source.readMap(ValueReader.STRING_READER, mutableMapOf())
            )

        override fun write(obj: Any, target: DataOutput) {
            with(obj as WaitToTaxiLegEntity) {
                target.writeNonNull(timeInterval, UtcTimeInterval.ADAPTER)
                target.writeNonNull(providerId, MetroEntityId.ADAPTER)
                target.writeNonNull(waitAtLocation, LegCoders.LOCATION_CODERS)
                target.writeObject(price, TaxiPrice.CODER)
                // The waiting time is a bare int with no presence flag, so it always takes space
                // in the stream and read must consume it at exactly this position.
                target.writeInt(approximateOrderWaitingTime)
                target.writeMap(deepLinkParameters, ValueWriter.STRING_WRITER)
            }
        }
    }

    companion object {
        val serializer = WaitToTaxiLegEntitySerializer(0, WaitToTaxiLegEntity::class.java)
    }
}
