/*
 * Holds one itinerary with its request id, id, metadata and legs. Its version 0 coder writes and
 * reads these four fields in that order.
 */
package app.itinerary

import com.cytadex.data.tripplan.model.ItineraryMetadata
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import trip.legs.ItineraryLeg
import trip.legs.LegCoders

data class ItineraryEntity(
    val requestId: String,
    val id: String,
    val metadata: ItineraryMetadata,
    val legs: List<ItineraryLeg>,
) {
    class ItineraryEntityCoder(version: Int, type: Class<ItineraryEntity>) :
        AbstractCoder<ItineraryEntity>(version, type) {
        /**
         * Any version number other than 0 is rejected.
         */
        override fun isVersionSupported(v: Int) = v == 0

        override fun readData(source: Reader, v: Int) = ItineraryEntity(
            requestId = source.readNonNullString(),
            id = source.readNonNullString(),
            metadata = ItineraryMetadata.CODER.read(source) as ItineraryMetadata,
            legs = source.readNonNullCollectionNonNull(LegCoders.LEG_CODERS),
        )

        override fun writeData(obj: ItineraryEntity, target: DataOutput) {
            target.writeString(obj.requestId)
            target.writeString(obj.id)
            // The metadata version is written before its fields, while readData decodes metadata
            // through CODER.read(source), so change both sides together.
            target.writeInt(ItineraryMetadata.CODER.version)
            ItineraryMetadata.CODER.writeData(obj.metadata, target)
            target.writeCollection(obj.legs, LegCoders.LEG_CODERS)
        }
    }

    companion object {
        @JvmField
        val coder = ItineraryEntityCoder(0, ItineraryEntity::class.java)
    }
}
