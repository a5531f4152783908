/*
 * Builds the two registries that let the favorite-route coders read and write a
 * FavoriteRouteLocation or a FavoriteRouteSequenceItem without knowing its concrete class.
 */
package com.cytadex.data.favorites.routes.local

import serialization.Serializer
import serialization.TypeRegistry

object FavoriteRouteCoders {

    @JvmField
    internal val LOCATION_CODER = TypeRegistry.Builder<FavoriteRouteLocation>().run {
        register(0, FavoriteRouteCoordinatedLocationEntity::class.java, FavoriteRouteCoordinatedLocationEntity.CODER as Serializer<FavoriteRouteCoordinatedLocationEntity>)
        register(1, FavoriteRouteStopEntity::class.java, FavoriteRouteStopEntity.CODER as Serializer<FavoriteRouteStopEntity>)
        build()
    }

    @JvmField
    internal val SEQUENCE_ITEM_CODER = TypeRegistry.Builder<FavoriteRouteSequenceItem>().run {
        register(0, FavoriteRouteSequenceTransportEntity::class.java, FavoriteRouteSequenceTransportEntity.CODER as Serializer<FavoriteRouteSequenceTransportEntity>)
        register(1, FavoriteRouteSequenceLocationEntity::class.java, FavoriteRouteSequenceLocationEntity.CODER as Serializer<FavoriteRouteSequenceLocationEntity>)
        build()
    }
}
