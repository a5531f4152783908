/*
 * Holds an action id and its display text. Its versioned serializer writes the two strings in a
 * fixed order, id then text, and reads them back in that same order.
 */
package ticketing.validation

import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

data class AlneViaSecondaryAction(
    val id: String,
    val text: String
) {
    companion object {
        val serializer = SecondaryActionSerializer(0, AlneViaSecondaryAction::class.java)
    }

    class SecondaryActionSerializer(
        version: Int, type: Class<AlneViaSecondaryAction>
    ) : VersionedSerializer<AlneViaSecondaryAction>(version, type) {
        /**
         * Only version 0 is accepted, the same version the companion serializer is created with.
         */
        override fun isSupportedVersion(version: Int): Boolean = version == 0

        override fun readBody(source: DataReader, version: Int): AlneViaSecondaryAction {
            val id = source.readString()
            val text = source.readString()
            // Both strings must be non-null; a null read throws NullPointerException from the
            // non-null assertion.
            return AlneViaSecondaryAction(id!!, text!!)
        }

        override fun writeBody(
            obj: AlneViaSecondaryAction,
            target: DataWriter
        ) {
            target.writeString(obj.id)
            target.writeString(obj.text)
        }
    }
}
