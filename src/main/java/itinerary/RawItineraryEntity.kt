package itinerary

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * One itinerary of a trip plan request as the server sent it: the serialized protocol itinerary,
 * kept beside its decoded entity under the same id.
 */
class RawItineraryEntity(val requestId: String, val id: String, val serverRawData: ByteArray) {

    class RawItineraryEntityCoder(version: Int, type: Class<RawItineraryEntity>) :
        AbstractCoder<RawItineraryEntity>(version, type) {
        override fun isVersionSupported(v: Int) = v == 0

        override fun readData(source: Reader, v: Int) = RawItineraryEntity(
            requestId = source.readNonNullString(),
            id = source.readNonNullString(),
            serverRawData = source.readByteArray()!!,
        )

        // Write order must match the read order: request id, id, then the raw bytes.
        override fun writeData(obj: RawItineraryEntity, target: DataOutput) {
            target.writeString(obj.requestId)
            target.writeString(obj.id)
            target.writeByteArray(obj.serverRawData)
        }
    }

    companion object {
        @JvmField
        val coder = RawItineraryEntityCoder(0, RawItineraryEntity::class.java)
    }
}
