/*
 * Describes a walking leg as a route, turn-by-turn instructions and an optional calorie figure,
 * with a version-0 binary coder.
 */
package trip.legs

import com.cytadex.data.tripplan.model.TurnInstruction
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class WalkLegEntity(
    val route: LegRouteEntity,
    val instructions: List<TurnInstruction>,
    val caloriesBurn: Int?
) : ItineraryLeg {

    companion object {
        /**
         * This is the shared coder instance, fixed at format version 0 for this class.
         */
        val serializer = WalkLegEntitySerializer(
            0,
            WalkLegEntity::class.java
        )
    }

    class WalkLegEntitySerializer(version: Int, clazz: Class<*>?) : AbstractCoder<Any>(version, clazz) {

        override fun accepts(version: Int) = version == 0

        override fun read(source: Reader, version: Int) =
            WalkLegEntity(
                source.readNonNullObject(LegRouteEntity.SERIALIZER) as LegRouteEntity,
                source.readNonNullCollectionNonNull(TurnInstruction.SERIALIZER),
                if (source.readBoolean()) source.readInt() else null
            )

        override fun write(obj: Any, target: DataOutput) {
            with(obj as WalkLegEntity) {
                target.writeNonNull(route, LegRouteEntity.SERIALIZER)
                target.writeList(instructions, TurnInstruction.SERIALIZER)
                target.writeNullable(caloriesBurn) { value, out -> out.writeInt(value) }
            }
        }
    }
}
