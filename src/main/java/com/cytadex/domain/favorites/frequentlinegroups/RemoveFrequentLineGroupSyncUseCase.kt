/*
 * Blocks the calling thread while the favorites provider's frequent line-groups source runs
 * fetchLineGroups for the given metro and line-group id, giving non-coroutine callers a
 * synchronous call.
 */
package com.cytadex.domain.favorites.frequentlinegroups

import locator.ServiceLocator
import android.content.Context
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking

object RemoveFrequentLineGroupSyncUseCase {

    fun invoke(
        context: Context,
        metroId: String,
        lineGroupId: String,
    ) {
        // runBlocking makes invoke return only after the block finishes, so calling it on the main
        // thread stalls that thread meanwhile.
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java)
                .frequentLineGroups()
                .fetchLineGroups(metroId, lineGroupId)
        }
    }
}
