/*
 * Holds the timed route of a trip leg (interval, origin and destination endpoints, and shape
 * polyline) and converts it to and from a binary stream through the nested Serializer. writeTo
 * emits the four fields in a fixed order and readFrom consumes them in that same order, so the two
 * methods must change together. The taxi and transit leg serializers embed a route through the
 * shared SERIALIZER instance.
 */
package trip.legs

import com.cytadex.commons.geo.Polyline
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.time.UtcTimeInterval
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class LegRouteEntity(
    val timeInterval: UtcTimeInterval,
    val origin: LegEndpoint,
    val destination: LegEndpoint,
    val shape: Polyline,
) {

    class Serializer(typeId: Int, clazz: Class<*>) : AbstractCoder<Any>(typeId, clazz) {
        /**
         * Only format version 0 is accepted, so readFrom can ignore its version argument because
         * just one layout exists.
         */
        override fun isVersionSupported(version: Int) = version == 0

        override fun readFrom(input: Reader, version: Int): Any {
            val timeInterval = input.readTyped(UtcTimeInterval.ADAPTER) as UtcTimeInterval
            // Both endpoints go through the same LOCATION_CODERS set, so origin and destination
            // share one encoding.
            val locationCoders = LegCoders.LOCATION_CODERS
            val origin = input.readTyped(locationCoders) as LegEndpoint
            val destination = input.readTyped(locationCoders) as LegEndpoint
            val shape = input.readTyped(Polylon.CODER) as Polyline
            return LegRouteEntity(timeInterval, origin, destination, shape)
        }

        override fun writeTo(obj: Any, output: DataOutput) {
            obj as LegRouteEntity
            output.writeTyped(obj.timeInterval, UtcTimeInterval.ADAPTER)
            val locationCoders = LegCoders.LOCATION_CODERS
            output.writeTyped(obj.origin, locationCoders)
            output.writeTyped(obj.destination, locationCoders)
            output.writeTyped(obj.shape, Polylon.WRITER)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer =
            Serializer(0, LegRouteEntity::class.java)
    }
}
