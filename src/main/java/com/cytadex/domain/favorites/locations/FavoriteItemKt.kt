@file:JvmName("FavoriteItemKt")

package com.cytadex.domain.favorites.locations

/**
 * Folds a [FavoriteItem] into a single result by applying the respective function
 * based on the type of [FavoriteItem].
 *
 * @param onLocationFavorite A function to handle [FavoriteItem.Location] type.
 * @param onStopFavorite A function to handle [FavoriteItem.Stop] type.
 * @return The result of applying the corresponding function to the [FavoriteItem].
 */
@JvmName("favoriteItemFold")
fun <R> FavoriteItem.fold(
    onLocationFavorite: (FavoriteItem.Location) -> R,
    onStopFavorite: (FavoriteItem.Stop) -> R,
): R = when (this) {
    is FavoriteItem.Location -> onLocationFavorite(this)
    is FavoriteItem.Stop -> onStopFavorite(this)
}
