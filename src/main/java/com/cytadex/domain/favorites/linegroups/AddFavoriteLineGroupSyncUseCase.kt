/*
 * Adds a line group to the favorites repository for a metro, recording the given FavoriteSource,
 * and blocks the caller until the add returns.
 */
package com.cytadex.domain.favorites.linegroups

import locator.ServiceLocator
import android.content.Context
import com.cytadex.data.favorites.FavoriteSource
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking

object AddFavoriteLineGroupSyncUseCase {

    fun invoke(
        context: Context,
        metroId: String,
        lineGroupId: String,
        source: FavoriteSource,
    ) {
        // runBlocking keeps the caller waiting until addFavoriteLineGroup returns.
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java)
                .favoriteLineGroupsRepository
                .addFavoriteLineGroup(metroId, lineGroupId, source)
        }
    }
}
