package com.cytadex.data.favorites.stop

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import app.metro2.TransitStop2

/**
 * Represents a favorite stop.
 *
 * @property creationTime The time when the favorite was added.
 * @property stop The favorite [TransitStop2].
 * @property source The source of the favorite.
 */
data class FavoriteStop(
    val creationTime: UtcTime,
    val stop: TransitStop2,
    val source: FavoriteSource,
)
