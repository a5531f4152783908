/*
 * Pairs a location type with a location inside a route's intermediate list, and is registered
 * under id 1 in SEQUENCE_ITEM_CODER. Its coder writes the type through
 * FavoriteRouteLocationTypeEntity.Coder and then the location through the shared LOCATION_CODER.
 * It reads them back in that same order.
 */
package com.cytadex.data.favorites.routes.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteRouteSequenceLocationEntity(
    val type: FavoriteRouteLocationTypeEntity,
    val location: FavoriteRouteLocation,
) : FavoriteRouteSequenceItem {

    class FavoriteRouteSequenceLocationCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun readData(source: Reader, version: Int): Any {
            return FavoriteRouteSequenceLocationEntity(
                type = FavoriteRouteLocationTypeEntity.Coder.read(source) as FavoriteRouteLocationTypeEntity,
                location = FavoriteRouteCoders.LOCATION_CODER.read(source) as FavoriteRouteLocation,
            )
        }

        override fun writeData(obj: Any, target: DataOutput) {
            obj as FavoriteRouteSequenceLocationEntity
            FavoriteRouteLocationTypeEntity.Coder.write(obj.type, target)
            FavoriteRouteCoders.LOCATION_CODER.write(obj.location, target)
        }
    }

    companion object {
        @JvmField
        val CODER = FavoriteRouteSequenceLocationCoder(
            0,
            FavoriteRouteSequenceLocationEntity::class.java
        )
    }
}
