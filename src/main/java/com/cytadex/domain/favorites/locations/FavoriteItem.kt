package com.cytadex.domain.favorites.locations

import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.stop.FavoriteStop

/**
 * A sealed class representing a favorite item inside the geographicalFavorite attribute.
 *
 * A FavoriteItem can either be a general [Location] or a [Stop].
 * Each FavoriteItem shares a common property [key], which serves as its identifier.
 */
sealed class FavoriteItem(val key: String) {

    /**
     * Represents a favorite general location, extending from [FavoriteItem].
     * Contains a [FavoriteLocation] instance and uses its [FavoriteLocation.id] as the key.
     */
    data class Location(val favoriteLocation: FavoriteLocation) : FavoriteItem(favoriteLocation.id)

    /**
     * Represents a favorite stop, extending from [FavoriteItem].
     * Contains a [FavoriteStop] instance and uses the identifier of its [FavoriteStop.stop] as the key.
     */
    data class Stop(val favoriteStop: FavoriteStop) : FavoriteItem(favoriteStop.stop.id)
}
