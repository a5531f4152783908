/*
 * Groups several waits for transit lines into one itinerary leg and gives it a version-0 binary
 * coder. The coder writes the leg list using each element's own serializer, then the primary
 * index, then the optional image. It reads them back in that same order. Other code should
 * reference the shared companion instance.
 */
package trip.legs

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class WaitToMultiTransitLinesLegEntity(
    val waitLegs: List<WaitToTransitLineLegEntity>,
    val primaryWaitLegIndex: Int,
    val customImage: PersistentImage?
) : ItineraryLeg {
    class WaitToMultiTransitLinesLegEntitySerializer(version: Int, clazz: Class<*>?) : AbstractCoder<Any>(version, clazz) {

        /**
         * Only format version 0 is accepted, so any change to the field layout needs a new version
         * number both here and in the companion.
         */
        override fun accepts(version: Int) = version == 0

        override fun read(source: Reader, version: Int) =
            WaitToMultiTransitLinesLegEntity(
                source.readNonNullCollectionNonNull(WaitToTransitLineLegEntity.serializer) as List<WaitToTransitLineLegEntity>,
                source.readInt(),
                source.readObject(ImageTypeRegistry.REGISTRY)
            )

        override fun write(obj: Any, target: DataOutput) {
            with(obj as WaitToMultiTransitLinesLegEntity) {
                target.writeList(waitLegs, WaitToTransitLineLegEntity.serializer)
                target.writeInt(primaryWaitLegIndex)
                target.writeObject(customImage, ImageTypeRegistry.REGISTRY)
            }
        }
    }

    companion object {
        val serializer = WaitToMultiTransitLinesLegEntitySerializer(
            0,
            WaitToMultiTransitLinesLegEntity::class.java
        )
    }
}
