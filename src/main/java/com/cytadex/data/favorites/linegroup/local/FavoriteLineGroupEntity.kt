/*
 * Holds one favorite line group entry and its binary coder, which writes the id, then the creation
 * time, then the source. The companion adapter, version 0, is the one the list coder in
 * FavoriteLineGroupsEntity uses for each element.
 */
package com.cytadex.data.favorites.linegroup.local

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteLineGroupEntity(
    @JvmField val lineGroupId: String,
    val creationTime: UtcTime,
    @JvmField val source: FavoriteSource,
) {

    class FavoriteLineGroupEntityAdapter(version: Int, clazz: Class<*>): AbstractCoder<Any>(version, clazz) {
        override fun isSupported(version: Int): Boolean { return version == 0 }

        /**
         * Fields must be read in exactly the order write emits them; changing either side alone
         * misaligns every field after it.
         */
        override fun read(reader: Reader, version: Int): Any {
            val lineGroupId = reader.readNonNullString()
            val localizedString = UtcTime.ADAPTER.read(reader)
            val location = FavoriteSource.Coder.read(reader)

            return FavoriteLineGroupEntity(
                lineGroupId,
                localizedString,
                location,
            )
        }

        override fun write(obj: Any, writer: DataOutput) {
            // Passing anything other than a FavoriteLineGroupEntity fails here with a
            // ClassCastException.
            val entity = obj as FavoriteLineGroupEntity

            writer.writeNonNullString(entity.lineGroupId)

            // The creation time is preceded by its coder's tag
            val utcTime = entity.creationTime
            writer.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.write(utcTime, writer)

            FavoriteSource.Coder.write(entity.source, writer)
        }
    }

    companion object {
        @JvmField
        val adapter = FavoriteLineGroupEntityAdapter(0, FavoriteLineGroupEntity::class.java)
    }
}
