/*
 * Records a transport type as one entry of a route's intermediate list, registered under id 0 in
 * SEQUENCE_ITEM_CODER. Its coder hands the single field to FavoriteRouteTransportTypeEntity.Coder,
 * so its data is only what that coder writes.
 */
package com.cytadex.data.favorites.routes.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteRouteSequenceTransportEntity(
    val transportType: FavoriteRouteTransportTypeEntity,
) : FavoriteRouteSequenceItem {

    class FavoriteRouteSequenceTransportCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            // Only version 0 is accepted, the same version CODER is constructed with.
            return version == 0
        }

        override fun readData(source: Reader, version: Int): Any {
            return FavoriteRouteSequenceTransportEntity(
                transportType = FavoriteRouteTransportTypeEntity.Coder.read(source) as FavoriteRouteTransportTypeEntity,
            )
        }

        override fun writeData(obj: Any, target: DataOutput) {
            obj as FavoriteRouteSequenceTransportEntity
            FavoriteRouteTransportTypeEntity.Coder.write(obj.transportType, target)
        }
    }

    companion object {
        @JvmField
        val CODER = FavoriteRouteSequenceTransportCoder(
            0,
            FavoriteRouteSequenceTransportEntity::class.java
        )
    }
}
