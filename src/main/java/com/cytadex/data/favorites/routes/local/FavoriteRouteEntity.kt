/*
 * Describes one saved route: its id, creation time, optional name, source, origin, destination and
 * the ordered items between them. Its coder reads and writes these fields in one fixed order.
 * Locations go through LOCATION_CODER and the in-between items through SEQUENCE_ITEM_CODER, so any
 * subtype registered there can appear in a route.
 */
package com.cytadex.data.favorites.routes.local

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteRouteEntity(
    val id: String,
    val creationTime: UtcTime,
    val name: String?,
    val source: FavoriteSource,
    val origin: FavoriteRouteLocation,
    val destination: FavoriteRouteLocation,
    val intermediate: List<FavoriteRouteSequenceItem>,
) {

    class FavoriteRouteCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        /**
         * Named arguments are evaluated top to bottom, so the reads happen in the same order that
         * writeData writes the fields; reordering either side misaligns every later field.
         */
        override fun readData(source: Reader, version: Int): Any {
            return FavoriteRouteEntity(
                id = source.readNonNullString(),
                creationTime = UtcTime.ADAPTER.read(source) as UtcTime,
                name = source.readNullableString(),
                source = FavoriteSource.Coder.read(source) as FavoriteSource,
                origin = FavoriteRouteCoders.LOCATION_CODER.read(source) as FavoriteRouteLocation,
                destination = FavoriteRouteCoders.LOCATION_CODER.read(source) as FavoriteRouteLocation,
                intermediate = source.readNonNullCollectionNonNull(FavoriteRouteCoders.SEQUENCE_ITEM_CODER)
            )
        }

        override fun writeData(obj: Any, target: DataOutput) {
            obj as FavoriteRouteEntity
            target.writeNonNullString(obj.id)
            // The adapter's version is written by hand ahead of its data, while readData decodes
            // this field through UtcTime.ADAPTER.read, so these two lines must stay in step with
            // that call.
            target.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.writeData(obj.creationTime, target)
            target.writeNullableString(obj.name)
            FavoriteSource.Coder.write(obj.source, target)
            FavoriteRouteCoders.LOCATION_CODER.write(obj.origin, target)
            FavoriteRouteCoders.LOCATION_CODER.write(obj.destination, target)
            target.writeCollection(obj.intermediate, FavoriteRouteCoders.SEQUENCE_ITEM_CODER)
        }
    }

    companion object {
        @JvmField
        val CODER = FavoriteRouteCoder(
            0,
            FavoriteRouteEntity::class.java
        )
    }
}
