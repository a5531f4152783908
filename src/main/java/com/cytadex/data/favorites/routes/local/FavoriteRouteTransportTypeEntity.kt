/*
 * Storage copy of FavoriteRouteTransportType, paired with an ObjectCoder built over its eight
 * constants.
 */
package com.cytadex.data.favorites.routes.local

import serialization.ObjectCoder

enum class FavoriteRouteTransportTypeEntity {
    TRAM,
    SUBWAY,
    TRAIN,
    BUS,
    FERRY,
    CABLE,
    GONDOLA,
    FUNICULAR,
    ;

    internal class FavoriteRouteTransportTypeCoder(c: Class<*>, es: Array<Enum<*>>) : ObjectCoder<FavoriteRouteTransportTypeEntity>(c, es)

    internal companion object {
        @JvmField
        val Coder = FavoriteRouteTransportTypeCoder(
            FavoriteRouteTransportTypeEntity::class.java,
            arrayOf(TRAM, SUBWAY, TRAIN, BUS, FERRY, CABLE, GONDOLA, FUNICULAR)
        )
    }
}
