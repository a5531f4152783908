/*
 * Stores one trip plan request's raw itineraries as a record: the request id string, then the
 * entity list written with RawItineraryEntity's coder. The shared coder, at version 0, is what
 * callers use.
 */
package itinerary

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/** The raw itineraries of one trip plan request, as they are stored. */
data class RawItineraryEntities(val requestId: String, val entities: List<RawItineraryEntity>) {

    class RawItineraryEntitiesCoder(version: Int, type: Class<RawItineraryEntities>) :
        AbstractCoder<RawItineraryEntities>(version, type) {
        override fun isVersionSupported(v: Int) = v == 0

        override fun readData(source: Reader, v: Int) = RawItineraryEntities(
            requestId = source.readNonNullString(),
            entities = source.readNonNullCollectionNonNull(RawItineraryEntity.coder),
        )

        /**
         * Must match readData's order: the request id first, then the collection of entities.
         */
        override fun writeData(obj: RawItineraryEntities, target: DataOutput) {
            target.writeString(obj.requestId)
            target.writeCollection(obj.entities, RawItineraryEntity.coder)
        }
    }

    companion object {
        @JvmField
        val coder = RawItineraryEntitiesCoder(0, RawItineraryEntities::class.java)
    }
}
