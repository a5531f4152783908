package com.cytadex.data.favorites.frequentlinegroups.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * Represents the stored state for frequently used transit line groups within a specific metro area.
 *
 * This entity includes:
 * - The `metroId` representing the metro area
 * - A set of line group IDs that have been blocked
 * - A list of frequently used line group IDs
 *
 * Used within a DataStore instance scoped per `metroId`, enabling independent state tracking
 * for different transit regions.
 *
 * @property metroId String representing the ID of the metropolitan region
 * @property blockedLineGroupIds Set of line group IDs that have been blocked
 * @property lineGroupIds List of line group IDs that are considered frequently used
 */
internal data class FrequentLineGroupsEntity(
    val metroId: String,
    val blockedLineGroupIds: Set<String>,
    val lineGroupIds: List<String>,
) {
    /**
     * Serializer responsible for encoding and decoding [FrequentLineGroupsEntity] instances
     * using a binary format.
     */
    class Serializer(version: Int, classType: Class<*>) : AbstractCoder<Any>(version, classType) {

        /**
         * Only version 0 is accepted; changing the field order in read or write needs a new
         * version and a matching check.
         */
        override fun isSupportedVersion(version: Int): Boolean = version == 0

        override fun read(reader: Reader, version: Int): FrequentLineGroupsEntity {
            // Fields are read in the same order write emits them: metroId, blocked set, then
            // frequent list.
            val metroId = reader.readNonNullString()
            // Both collections are required; a missing collection fails the read.
            val blockedLineGroupIds = reader.readNullableSet { readNullableString()!! }!!
            // The list keeps stored order, while blocked IDs only need membership tests, hence a
            // set.
            val lineGroupIds = reader.readNullableList { readNullableString()!! }!!
            return FrequentLineGroupsEntity(metroId, blockedLineGroupIds, lineGroupIds)
        }

        override fun write(obj: Any, writer: DataOutput) {
            val data = obj as FrequentLineGroupsEntity
            writer.writeNonNullString(data.metroId)
            // The nullable writers are used even though both collections are non-null, so read
            // must match these same encodings.
            writer.writeNullableSet(data.blockedLineGroupIds) { writeNullableString(it) }
            writer.writeNullableList(data.lineGroupIds) { writeNullableString(it) }
        }
    }

    companion object {
        /**
         * Singleton serializer instance for encoding and decoding [FrequentLineGroupsEntity].
         */
        val serializer = Serializer(0, FrequentLineGroupsEntity::class.java)
    }
}
