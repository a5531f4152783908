/*
 * Stores each metro's favorite locations through the local data source and, after every write,
 * enqueues a snapshot job for that metro. Reads go through observeFavoriteLocations, which builds
 * one shared, in-memory-cached stream per metro under a lock and hands that same stream to every
 * later caller.
 */
package com.cytadex.data.favorites.location

import android.content.Context

import androidx.collection.mutableScatterMapOf

import app.coroutines.runCoroutine

import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.favorites.location.local.DefaultFavoriteLocationsLocalDataSource
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map

internal class DefaultFavoriteLocationsRepository(
    private val context: Context,
    private val scope: CoroutineScope,
    private val localDataSource: DefaultFavoriteLocationsLocalDataSource,
) : FavoriteLocationsStore {

    // One shared, cached stream per metro.
    private val metroStreams = mutableScatterMapOf<String, Flow<FavoriteLocations>>()

    override suspend fun add(metroId: String, location: FavoriteLocation) =
        scope.runCoroutine {
            localDataSource.addFavoriteLocation(location, metroId)

            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
        }

    /**
     * Writes through updateFavoriteLocation rather than addFavoriteLocation, then enqueues a
     * snapshot like the other writes.
     */
    override suspend fun addToCache(location: FavoriteLocation, metroId: String) =
        scope.runCoroutine {
            localDataSource.updateFavoriteLocation(location, metroId)

            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
        }

    /**
     * Sets the work location; a null value is passed unchanged to the data source.
     */
    override suspend fun update(metroId: String, work: FavoriteLocation?) =
        scope.runCoroutine {
            localDataSource.setFavoriteWorkLocation(work, metroId)

            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
        }

    override suspend fun remove(location: FavoriteLocation, metroId: String) =
        scope.runCoroutine {
            localDataSource.removeFavoriteLocation(location, metroId)

            // The snapshot is enqueued only after the removal call returns, so it follows the
            // write.
            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
        }

    override suspend fun setHome(metroId: String, home: FavoriteLocation?) =
        scope.runCoroutine {
            localDataSource.setFavoriteHomeLocation(home, metroId)

            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
        }

    override fun observeFavoriteLocations(metroId: String): Flow<FavoriteLocations> =
        synchronized(metroStreams) {
            // Returns from the whole function, so a cached stream is reused and never rebuilt.
            metroStreams[metroId]?.let { return it }

            localDataSource.dataStore.getStore(metroId).data
                .map { it ?: FavoriteLocations(metroId) }
                .inMemoryCache(
                    tag = "DefaultFavoriteLocationsRepository",
                    scope = scope,
                    started = SharingStarted.WhileSubscribed(5_000),
                )
                .also { metroStreams[metroId] = it }
        }
}
