/*
 * Groups several transit-line legs into one itinerary leg, with an index naming the primary one,
 * and serializes them as the list followed by that index. Each element goes through
 * TransitLineLegEntity.SERIALIZER, so the nested route, line and fare encoding follows that class.
 */
package trip.legs

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class MultiTransitLinesLegEntity(
    val lineLegs: List<TransitLineLegEntity>,
    val primaryLineLegIndex: Int,
) : ItineraryLeg {

    class Serializer(typeId: Int, clazz: Class<*>) : AbstractCoder<Any>(typeId, clazz) {
        override fun isVersionSupported(version: Int) = version == 0

        override fun readFrom(input: Reader, version: Int): Any {
            val lineLegs = input.readList(TransitLineLegEntity.SERIALIZER) as List<TransitLineLegEntity>
            // The index comes after the list, matching the write order in writeTo below.
            val primaryLineLegIndex = input.readInt()
            return MultiTransitLinesLegEntity(lineLegs as List<TransitLineLegEntity>, primaryLineLegIndex)
        }

        override fun writeTo(obj: Any, output: DataOutput) {
            obj as MultiTransitLinesLegEntity
            output.writeList(obj.lineLegs, TransitLineLegEntity.SERIALIZER)
            output.writeInt(obj.primaryLineLegIndex)
        }
    }

    companion object {
        @JvmField
        val SERIALIZER: Serializer =
            Serializer(0, MultiTransitLinesLegEntity::class.java)
    }
}
