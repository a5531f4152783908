/*
 * Records, for one named table, its size in the target revision and the set of changed ids,
 * together with a binary coder for that record. Encoding writes the name, the size, the id count
 * and then each id, and decoding reads them back in that same order.
 */
package com.cytadex.data.gtfs.migration

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class MetroMigrationDirtyIds(
    val name: String,
    val toMetroRevisionSize: Int,
    val ids: Set<String>
) {
    class MetroMigrationDirtyIdsAdapter(wireType: Int, type: Class<MetroMigrationDirtyIds>) :
        AbstractCoder<MetroMigrationDirtyIds>(wireType, type) {
        /**
         * Any version other than 0 is rejected.
         */
        override fun isVersionSupported(version: Int): Boolean = version == 0
        override fun decode(source: Reader, version: Int): MetroMigrationDirtyIds {
            val name = source.readNonNullString()
            val toMetroRevisionSize = source.readInt()
            val idsSize = source.readInt()
            // A size of -1 marks a missing collection
            val ids = if (idsSize == -1) {
                null
            } else {
                // The set is presized to the count, and each element is read as a nullable string
                // and then cast.
                HashSet<String>(idsSize).also { set -> repeat(idsSize) { set.add(source.readNullableString() as String) } }
            }
            return MetroMigrationDirtyIds(name, toMetroRevisionSize, ids!!)
        }

        override fun encode(obj: MetroMigrationDirtyIds, target: DataOutput) {
            target.writeNonNullString(obj.name)
            target.writeInt(obj.toMetroRevisionSize)
            // The count comes from a non-null set, so encode never writes -1.
            target.writeInt(obj.ids.size)
            obj.ids.forEach { id -> target.writeNullableString(id) }
        }
    }

    companion object {
        /**
         * A shared coder instance with wire type 0.
         */
        val ADAPTER = MetroMigrationDirtyIdsAdapter(0, MetroMigrationDirtyIds::class.java)
    }
}
