/*
 * Pairs a request id with its itinerary entities and encodes both through a version 0 coder.
 */
package app.itinerary

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class ItineraryEntities(val requestId: String, val entities: List<ItineraryEntity>) {
    class ItineraryEntitiesCoder(version: Int, type: Class<ItineraryEntities>) :
        AbstractCoder<ItineraryEntities>(version, type) {
        override fun isVersionSupported(v: Int) = v == 0

        /**
         * Reads fields in the order writeData writes them: first the request id, then the entity
         * list through ItineraryEntity.coder. Reordering either side breaks data that is already
         * stored.
         */
        override fun readData(source: Reader, v: Int) = ItineraryEntities(
            requestId = source.readNonNullString(),
            entities = source.readNonNullCollectionNonNull(ItineraryEntity.coder),
        )

        override fun writeData(obj: ItineraryEntities, target: DataOutput) {
            target.writeString(obj.requestId)
            target.writeCollection(obj.entities, ItineraryEntity.coder)
        }
    }

    companion object {
        @JvmField
        val coder = ItineraryEntitiesCoder(0, ItineraryEntities::class.java)
    }
}
