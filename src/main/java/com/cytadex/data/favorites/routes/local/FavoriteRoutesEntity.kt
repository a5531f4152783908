/*
 * Groups saved routes under one metro id. Its coder writes the id and then the routes as a
 * collection encoded by FavoriteRouteEntity.CODER. Decoding one of these reaches every other coder
 * in this package through the route entity.
 */
package com.cytadex.data.favorites.routes.local

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class FavoriteRoutesEntity(
    val metroId: String,
    val routes: List<FavoriteRouteEntity>,
) {

    class FavoriteRoutesCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun readData(source: Reader, version: Int): Any {
            return FavoriteRoutesEntity(
                metroId = source.readNonNullString(),
                routes = source.readNonNullCollectionNonNull(FavoriteRouteEntity.CODER) as List<FavoriteRouteEntity>
            )
        }

        override fun writeData(obj: Any, target: DataOutput) {
            obj as FavoriteRoutesEntity
            target.writeNonNullString(obj.metroId)
            target.writeCollection(obj.routes, FavoriteRouteEntity.CODER)
        }
    }

    companion object {
        @JvmField
        val CODER = FavoriteRoutesCoder(
            0,
            FavoriteRoutesEntity::class.java
        )
    }
}
