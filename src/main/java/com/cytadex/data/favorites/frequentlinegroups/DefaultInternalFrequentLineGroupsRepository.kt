/*
 * Turns each metro's stored frequent line group ids into display-ready line groups and keeps those
 * ids in local storage. observeLineGroups joins the metro's store with its language stream, passes
 * each pair through asFrequentLineGroups and caches one shared flow per metro and revision. Each
 * write changes the stored ids inside the injected scope and then enqueues a favorites snapshot.
 * setData and setFrequentLines also schedule a FrequentLineGroupsWorker that needs a network, as
 * unique work per metro.
 */
package com.cytadex.data.favorites.frequentlinegroups

import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.coroutines.runCoroutine

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.favorites.frequentlinegroups.local.DefaultFrequentLineGroupsLocalDataSource
import com.cytadex.data.favorites.frequentlinegroups.local.FrequentLineGroupsEntity
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.data.gtfs.transitline.LineGroupsRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine

import java.util.concurrent.TimeUnit

import kotlin.time.Duration

internal class DefaultInternalFrequentLineGroupsRepository(
    private val appContext: GeneratedComponentApplication<*, *, *>,
    private val scope: CoroutineScope,
    private val localDataSource: DefaultFrequentLineGroupsLocalDataSource,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val lineGroupRepository: LineGroupsRepository,
) : InternalFrequentLineGroupsRepository {

    // Shared streams, keyed by metro id and metro revision.
    private val streams: e0_2<String, Flow<FrequentLineGroups>> = mutableScatterMapOf()

    /**
     * Resolves stored ids in their stored order and drops any id the repository does not return.
     * For example, with ids [A, B, C] where only A and C resolve, the result holds A then C.
     */
    private suspend fun asFrequentLineGroups(
        entity: FrequentLineGroupsEntity?,
        metroId: String,
        metroRevision: String,
        language: String,
    ): FrequentLineGroups {
        // With nothing stored for the metro, an empty list is returned without querying line
        // groups.
        if (entity == null) {
            return FrequentLineGroups(metroId, emptyList())
        }
        // The set removes repeated ids from the query, but the lookup below still walks the
        // original list.
        val lineGroups = lineGroupRepository
            .getTransitLines(metroId, metroRevision, language, entity.lineGroupIds.toSet())
            .associateBy { it.groupId }
        val frequentLineGroups = entity.lineGroupIds
            .mapNotNull { lineGroups[it] }
            .map { FrequentLineGroup(it) }
        return FrequentLineGroups(
            metroId,
            frequentLineGroups
        )
    }

    /**
     * Deletes the given line group id from the metro's stored list, then enqueues a snapshot.
     */
    override suspend fun fetchLineGroups(metroId: String, lineGroupId: String) {
        scope.runCoroutine {
            localDataSource.removeFrequentLineGroup(metroId, lineGroupId)
            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
        }
    }

    override fun observeLineGroups(
        metroId: String,
        metroRevision: String
    ): Flow<FrequentLineGroups> {
        // The lock makes lookup and insertion one step, so concurrent callers asking for the same
        // key share one flow.
        synchronized(streams) {
            // Keys join id and revision with an underscore, so metro m1 at revision 7 maps to
            // m1_7.
            val stream = streams["${metroId}_$metroRevision"]
            if (stream != null) {
                return stream
            }
            // A new store value or a language change rebuilds the list. Upstream collection stops
            // five seconds after the last subscriber leaves.
            return (
                localDataSource.dataStore
                    .getStore(metroId)
                    .data
                    .combine(gtfsUserPreferencesRepository.getMetroLanguageKeyStream(metroId)) { entity, language ->
                        asFrequentLineGroups(entity, metroId, metroRevision, language)
                    }).inMemoryCache(
                "DefaultInternalFrequentLineGroupsRepository",
                scope,
                SharingStarted.WhileSubscribed(5_000),
            ).also { streams["${metroId}_$metroRevision"] = it }
        }
    }

    /**
     * Without a metro_id entry nothing is scheduled; otherwise every entry is copied into the
     * worker input.
     */
    override fun setData(data: Map<String, String>) {
        val metroId = data["metro_id"] ?: return
        val workTag = "com.cytadex.favorites.frequent_lines.set_data_$metroId"
        val dataBuilder = Data.Builder()
        data.forEach { (key, value) -> dataBuilder.putString(key, value) }

        val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<FrequentLineGroupsWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .addTag("com.cytadex.favorites.frequent_lines.set_data")
            .setInputData(dataBuilder.build())
            .build()

        // REPLACE under a per-metro name makes a newer call for the same metro replace its pending
        // work.
        WorkManager.getInstance(appContext)
            .enqueueUniqueWork(workTag, ExistingWorkPolicy.REPLACE, request)
    }

    override suspend fun setFrequentLines(
        metroId: String,
        lineGroupIds: List<String>,
        ttl: Duration
    ) {
        scope.runCoroutine {
            localDataSource.setFrequentLineGroupIds(metroId, lineGroupIds)
            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)

            // The worker's initial delay is ttl in whole milliseconds, so a 90-second ttl gives
            // 90000 ms, and REPLACE restarts that delay whenever a new list is set for the metro.
            val workTag = "com.cytadex.favorites.frequent_lines.set_expiration_$metroId"
            val data = Data.Builder()
                .putString("metro_id", metroId)
                .build()

            val request: OneTimeWorkRequest = OneTimeWorkRequestBuilder<FrequentLineGroupsWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("com.cytadex.favorites.frequent_lines.set_expiration")
                .setInputData(data)
                .setInitialDelay(
                    ttl.inWholeMilliseconds,
                    TimeUnit.MILLISECONDS
                )
                .build()

            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(workTag, ExistingWorkPolicy.REPLACE, request)
        }
    }

    override suspend fun clearFrequentLines(metroId: String) {
        scope.runCoroutine {
            // Writes an empty id list and, unlike setFrequentLines, schedules no expiry work.
            localDataSource.setFrequentLineGroupIds(metroId, emptyList())
            FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
        }
    }
}
