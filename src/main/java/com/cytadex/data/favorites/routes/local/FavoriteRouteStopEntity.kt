/*
 * Identifies a route endpoint by stop id alone, registered under id 1 in LOCATION_CODER. The coder
 * writes and reads that id as one non-null string.
 */
package com.cytadex.data.favorites.routes.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteRouteStopEntity(
    val stopId: String,
) : FavoriteRouteLocation {

    class FavoriteRouteStopCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            // Any version other than 0, the one CODER is built with, is rejected.
            return version == 0
        }

        override fun readData(source: Reader, version: Int): Any {
            return FavoriteRouteStopEntity(
                stopId = source.readNonNullString()
            )
        }

        override fun writeData(obj: Any, target: DataOutput) {
            obj as FavoriteRouteStopEntity
            target.writeNonNullString(obj.stopId)
        }
    }

    companion object {
        @JvmField
        val CODER = FavoriteRouteStopCoder(
            0,
            FavoriteRouteStopEntity::class.java
        )
    }
}
