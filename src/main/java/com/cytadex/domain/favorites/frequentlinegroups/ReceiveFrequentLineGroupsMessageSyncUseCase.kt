package com.cytadex.domain.favorites.frequentlinegroups

import android.content.Context
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator

/**
 * Blocks the calling thread while the received key-value map is handed to the frequent line groups
 * store.
 */
object ReceiveFrequentLineGroupsMessageSyncUseCase {
    operator fun invoke(context: Context, data: kotlin.collections.Map<String, String>) {
        runBlocking {
            ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").frequentLineGroups().setData(data)
        }
    }
}
