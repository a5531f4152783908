/*
 * Serves each metro's favorite stops as a shared flow, and writes additions and removals through
 * the local data source. The stream joins the stored favorites with the metro's language key,
 * resolves stored stop ids to transit stops, and reuses one cached flow for each metro and
 * revision. Each add or remove then enqueues a favorites snapshot for that metro.
 */
package com.cytadex.data.favorites.stop

import androidx.collection.mutableScatterMapOf
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.data.favorites.stop.local.DefaultFavoriteStopsLocalDataSource
import com.cytadex.data.favorites.stop.local.FavoriteStopEntity
import com.cytadex.data.favorites.stop.local.FavoriteStopsEntity
import com.cytadex.data.gtfs.transitstop.TransitStopRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine

/**
 * Repository for managing favorite stops.
 */
internal class DefaultFavoriteStopsRepository(
    private val appContext: GeneratedComponentApplication<*, *, *>,
    private val scope: CoroutineScope,
    private val localDataSource: DefaultFavoriteStopsLocalDataSource,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val stopsRepository: TransitStopRepository,
) : FavoriteStopsRepository {

    /**
     * Cached streams keyed by metro id and revision joined with an underscore, so "a" and "7" give
     * "a_7". The shown code only adds entries, and all access locks on this map.
     */
    private val streamsByMetro = mutableScatterMapOf<String, Flow<FavoriteStops>>()

    private suspend fun FavoriteStopsEntity?.asFavoriteStops(metroId: String, metroRevision: String, metroLanguageKey: String): FavoriteStops {
        // Nothing stored yet gives an empty list without a stop lookup.
        if (this == null) return FavoriteStops(metroId, emptyList())

        // One batched lookup for the distinct stored ids, read in the current language.
        val stopsDetails = stopsRepository.getTransitStops(metroId, metroRevision, metroLanguageKey, stops.asSequence().map { it.stopId }.toSet())
        val stopsById = stopsDetails.associateBy { it.id }

        // A favorite whose stop is missing from this revision is left out, so three stored ids
        // with one unknown give two favorites, in stored order.
        val favoriteStops = stops.mapNotNull { favoriteStop ->
            stopsById[favoriteStop.stopId]?.let {
                FavoriteStop(favoriteStop.creationTime, it, favoriteStop.source)
            }
        }
        return FavoriteStops(metroId, favoriteStops)
    }

    /**
     * The lock makes the lookup and insert one step, so concurrent callers for the same key share
     * one flow.
     */
    override fun getFavoriteStopsStream(metroId: String, metroRevision: String) = synchronized(streamsByMetro) {
        streamsByMetro[metroId + "_" + metroRevision]
            ?: localDataSource.datastore.getStore(metroId).data
                .combine(
                    gtfsUserPreferencesRepository.getMetroLanguageKeyStream(metroId),
                ) { favoriteStopsEntity, languageKey ->
                    favoriteStopsEntity.asFavoriteStops(metroId, metroRevision, languageKey)
                }
                .inMemoryCache(tag = "DefaultFavoriteStopsRepository", scope = scope, SharingStarted.WhileSubscribed(5000))
                .also {
                    streamsByMetro[metroId + "_" + metroRevision] = it
                }
    }

    override suspend fun removeFavoriteStop(metroId: String, stopId: String) = scope.runCoroutine {
        localDataSource.removeFavoriteStop(metroId, stopId)
        // The snapshot is enqueued only after the local removal returns.
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
    }

    override suspend fun addFavoriteStop(metroId: String, stopId: String, source: FavoriteSource) = scope.runCoroutine {
        // The favorite is stamped with the current UTC time when it is added.
        val favoriteStop = FavoriteStopEntity(stopId, UtcTime.now(), source)
        localDataSource.addFavoriteStop(metroId, favoriteStop)
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
    }
}
