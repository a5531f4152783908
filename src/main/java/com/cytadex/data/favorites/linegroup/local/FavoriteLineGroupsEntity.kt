/*
 * Holds all favorite line groups of one metro and its binary coder: the metro id as a string,
 * followed by the list of entries, each encoded by FavoriteLineGroupEntity.adapter.
 */
package com.cytadex.data.favorites.linegroup.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteLineGroupsEntity(
    @JvmField val metroId: String,
    @JvmField val lineGroups: List<FavoriteLineGroupEntity>
) {

    class FavoriteLineGroupsEntityAdapter(version: Int, clazz: Class<*>?) : AbstractCoder<Any>(
        version,
        clazz
    ) {
        /**
         * Like the element coder, it accepts only version 0.
         */
        override fun isSupported(version: Int): Boolean {
            return version == 0
        }

        override fun read(reader: Reader, version: Int): Any {
            val metroId = reader.readNonNullString()
            // The collection is decoded with the element adapter and then cast unchecked to the
            // entity list type.
            val lineGroups =
                reader.readNonNullCollectionNonNull<Any>(FavoriteLineGroupEntity.adapter) as List<FavoriteLineGroupEntity>
            return FavoriteLineGroupsEntity(metroId, lineGroups)
        }

        override fun write(value: Any, writer: DataOutput) {
            val entity = value as FavoriteLineGroupsEntity
            writer.writeNonNullString(entity.metroId)
            // Writing with the same element adapter that read uses keeps the list readable.
            writer.writeList<Any>(
                entity.lineGroups,
                FavoriteLineGroupEntity.adapter
            )
        }
    }

    companion object {
        @JvmField
        val adapter: FavoriteLineGroupsEntityAdapter =
            FavoriteLineGroupsEntityAdapter(0, FavoriteLineGroupsEntity::class.java)
    }
}
