/*
 * Hands received frequent-line-groups message data to the favorites provider, blocking the caller
 * until setData has finished.
 */
package com.cytadex.domain.favorites.frequentlinegroups

import android.content.Context
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

object ReceiveFrequentLineGroupsMessageSyncUseCase {

    /**
     * Handles the received message data synchronously.
     */
    operator fun invoke(context: Context, data: kotlin.collections.Map<String, String>) {
        // Nothing is returned, and any exception thrown by setData propagates to the caller.
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").frequentLineGroups().setData(data)
        }
    }
}
