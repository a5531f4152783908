/*
 * Removes one line group from the favorites repository for a metro, blocking the calling thread
 * until the removal call returns.
 */
package com.cytadex.domain.favorites.linegroups

import locator.ServiceLocator
import android.content.Context
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking

object RemoveFavoriteLineGroupSyncUseCase {

    fun invoke(
        context: Context,
        metroId: String,
        lineGroupId: String,
    ) {
        // Callers on the main thread wait here for the repository.
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java)
                .favoriteLineGroupsRepository
                .removeFavoriteLineGroup(metroId, lineGroupId)
        }
    }
}
