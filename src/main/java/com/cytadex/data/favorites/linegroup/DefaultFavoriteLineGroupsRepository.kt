/*
 * Turns the favorite line group entities stored for a metro into FavoriteLineGroups by looking up
 * each stored id in the line groups repository, using that metro's current language key. Adding
 * and removing write through the local data source and then enqueue a favorites snapshot for that
 * metro, inside scope.runCoroutine. The read stream combines the stored favorites with the
 * language stream, so a change to either re-resolves the list. The combined flow is wrapped by
 * inMemoryCache and kept in streamCache per metro id and revision, so callers asking for the same
 * pair get the same flow.
 */
package com.cytadex.data.favorites.linegroup

import android.content.Context
import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.linegroup.local.DefaultFavoriteLineGroupsLocalDataSource
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupEntity
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupsEntity
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.data.gtfs.transitline.LineGroupsRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine

/**
 * The default implementation of [FavoriteLineGroupsRepository].
 *
 * @param appContext The app context.
 * @param scope The coroutine scope.
 * @param localDataSource The local data source.
 * @param gtfsUserPreferencesRepository The GTFS user preferences repository.
 * @param lineGroupRepository The repository providing the transit line groups.
 */
class DefaultFavoriteLineGroupsRepository(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val localDataSource: DefaultFavoriteLineGroupsLocalDataSource,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val lineGroupRepository: LineGroupsRepository,
) : FavoriteLineGroupsRepository {

    /**
     * A map to store cached favorite lines' flows for each combination of metro and metro revision.
     */
    private val streamCache: e0_2<String, Flow<FavoriteLineGroups>> = mutableScatterMapOf()

    /**
     * Builds the domain list for one emission of the combined stream, with the receiver being the
     * stored entity for the metro.
     */
    private suspend fun FavoriteLineGroupsEntity?.asFavoriteLineGroups(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): FavoriteLineGroups {
        // No stored entity yields a result with the metro id and an empty list rather than null.
        if (this == null) {
            return FavoriteLineGroups(metroId, emptyList())
        }

        // Ids go into a set so each line group is requested once even if stored more than once.
        val lineGroupsIds = lineGroups
            .asSequence()
            .map { it.lineGroupId }
            .toSet()

        // Results are keyed by groupId for lookup below; if two results share a groupId, the later
        // one wins.
        val lineGroupsMap = lineGroupRepository
            .getTransitLines(
                metroId,
                metroRevision,
                metroLanguage,
                lineGroupsIds
            )
            .associateBy { it.groupId }

        // Keeps the stored order plus each entry's own creation time and source, and drops entries
        // the repository did not return. For example, stored ids A, B, C with only A and C
        // resolved give a two-item list.
        val lineGroupsList = lineGroups.mapNotNull { favoriteLineGroupEntity ->
            lineGroupsMap[favoriteLineGroupEntity.lineGroupId]?.let { transitLine ->
                FavoriteLineGroup(favoriteLineGroupEntity.creationTime, transitLine, favoriteLineGroupEntity.source)
            }
        }

        return FavoriteLineGroups(metroId, lineGroupsList)
    }

    override suspend fun addFavoriteLineGroup(metroId: String, lineGroupId: String, source: FavoriteSource) {
        scope.runCoroutine {
            // The creation time is taken when the favorite is added, not when it is written.
            val entity = FavoriteLineGroupEntity(lineGroupId, UtcTime.now(), source)
            localDataSource.addFavoriteLineGroup(metroId, entity)
            // The snapshot is enqueued only after the local write returns, so it follows the
            // change.
            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
        }
    }

    override suspend fun removeFavoriteLineGroup(metroId: String, lineGroupId: String) {
        scope.runCoroutine {
            localDataSource.removeFavoriteLineGroup(metroId, lineGroupId)
            // Removal triggers the same snapshot step as adding.
            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
        }
    }

    override fun getFavoriteLinesGroupStream(metroId: String, metroRevision: String): Flow<FavoriteLineGroups> {
        // Builds the cache key, e.g. metro "m1" with revision "r2" gives "m1_r2".
        val metroIdRevision = "${metroId}_$metroRevision"

        // Ensure favorite lines per metro and revision are cached once; access to the cache is synchronized.
        return synchronized(streamCache) {
            // Lookup and insert run under one lock, so two threads asking for the same key cannot
            // each build and store a separate flow.
            streamCache[metroIdRevision] ?: run {
                // The combined flow emits only once both the favorites stream and the language
                // stream have emitted at least one value.
                localDataSource.getFavoriteLineGroupsStream(metroId)
                    .combine(gtfsUserPreferencesRepository.getMetroLanguageKeyStream(metroId)) { favoriteTransitLinesEntity, metroLanguage ->
                        favoriteTransitLinesEntity.asFavoriteLineGroups(metroId, metroRevision, metroLanguage)
                    }.inMemoryCache(
                        "DefaultFavoriteLineGroupsRepository",
                        scope,
                        SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L)
                    ).also {
                        // Stored so later calls with the same key reuse this flow instead of
                        // building a new one.
                        streamCache[metroIdRevision] = it
                    }
            }
        }
    }
}
