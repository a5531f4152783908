/*
 * Bicycle itinerary leg made of a route and its turn instructions, with a version-0 coder. write
 * emits the route serializer's version number, then the route data, then the instruction list.
 * read passes the stream to the route serializer's decode and then reads the list, so the field
 * order must match in both methods.
 */
package trip.legs

import com.cytadex.data.tripplan.model.TurnInstruction
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class BicycleLegEntity(val route: LegRouteEntity, val instructions: List<TurnInstruction>) : ItineraryLeg {
    class BicycleLegEntityCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {
        override fun supportsVersion(version: Int) = version == 0

        override fun read(source: Reader, version: Int): Any {
            val route = LegRouteEntity.SERIALIZER.decode(source) as LegRouteEntity
            val instructions = source.readList(TurnInstruction.CODER)
            return BicycleLegEntity(route, instructions)
        }

        override fun write(obj: Any, target: DataOutput) {
            val value = obj as BicycleLegEntity
            // The version number is written separately, before writeData emits the route itself.
            target.writeInt(LegRouteEntity.SERIALIZER.version)
            LegRouteEntity.SERIALIZER.writeData(value.route, target)
            target.writeList(value.instructions, TurnInstruction.CODER)
        }
    }

    companion object {
        @JvmField
        val CODER = BicycleLegEntityCoder(0, BicycleLegEntity::class.java)
    }
}
