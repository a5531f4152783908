/*
 * Transport kinds for route steps, mirrored value for value by FavoriteRouteTransportTypeEntity.
 */
package com.cytadex.data.favorites.routes

enum class FavoriteRouteTransportType {
    TRAM,
    SUBWAY,
    TRAIN,
    BUS,
    FERRY,
    CABLE,
    GONDOLA,
    FUNICULAR,
}
