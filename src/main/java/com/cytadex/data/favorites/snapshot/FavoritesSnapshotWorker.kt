/*
 * Gathers the user's favorites for one metro and submits them as one message through
 * KinesisManager, running as a WorkManager background job. Enqueuer schedules a one-time request
 * that carries the metro id as input data. doWork reads that id and looks up the metro's current
 * revision. sendFavoritesSnapshot then takes the first value of each favorites stream, builds the
 * message and waits on the submission. An exception anywhere on that path leads to a retry until
 * the attempt limit is reached, and then to failure.
 */
package com.cytadex.data.favorites.snapshot

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.cytadex.core.aws.kinesis.KinesisManager
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroupsRepository
import com.cytadex.data.favorites.linegroup.FavoriteLineGroupsRepository
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.favorites.routes.FavoriteRoutesRepository
import com.cytadex.data.favorites.stop.FavoriteStopsRepository
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.user.UserRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import log.Logger2 as DebugLogger

class FavoritesSnapshotWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val kinesisManager: KinesisManager,
    private val userRepository: UserRepository,
    private val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    private val locationsRepository: FavoriteLocationsStore,
    private val lineGroupsRepository: FavoriteLineGroupsRepository,
    private val stopsRepository: FavoriteStopsRepository,
    private val routesRepository: FavoriteRoutesRepository,
    private val frequentLineGroupsRepository: FrequentLineGroupsRepository,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return runCatching {
            DebugLogger.debug(TAG, "onData: $inputData")
            // runCatching is inline, so this return leaves doWork directly: a missing metro id
            // fails at once and is never retried.
            val metroId = inputData.getString(INPUT_DATA_METRO_ID_KEY) ?: return Result.failure()
            val revisionInfo = metroRevisionInfoRepository.observeMetroRevisionInfo(metroId).first()
            sendFavoritesSnapshot(
                metroId = metroId,
                metroRevision = revisionInfo.metroRevision,
            )
            DebugLogger.debug(TAG, "Favorites snapshot sent for metro id $metroId")
            Result.success()
        }
            .getOrElse { exception ->
                DebugLogger.error(TAG, exception, "Failed to send favorites snapshot!")
                // runAttemptCount is 0 on the first run. With a limit of 3, runs with counts 0, 1
                // and 2 retry and the run with count 3 fails, so the job runs at most four times.
                if (runAttemptCount < MAX_RUN_ATTEMPTS) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
    }

    private suspend fun sendFavoritesSnapshot(metroId: String, metroRevision: String) {
        // If the stream ends without a user, or the user has no id, the exception is caught in
        // doWork and counts as a failed attempt.
        val user = userRepository.user.firstOrNull()
        val userKey = user?.userId
            ?: throw IllegalStateException("Unable to load user key!")

        // Each first() call takes only the current value of its stream. A stream that completes
        // without emitting makes first() throw, which sends the job down the retry path.
        val favoriteLineGroups = lineGroupsRepository.getFavoriteLinesGroupStream(metroId, metroRevision).first()
        val suggestedLineGroups = frequentLineGroupsRepository.observeLineGroups(metroId, metroRevision).first()
        val favoriteStops = stopsRepository.getFavoriteStopsStream(metroId, metroRevision).first()
        val favoriteLocations = locationsRepository.observeFavoriteLocations(metroId).first()
        val favoriteRoutes = routesRepository.observeFavoriteRoutes(metroId, metroRevision).first()

        val message = FavoritesSnapshotMessage(
            userKey = userKey,
            favoriteLineGroups = favoriteLineGroups,
            frequentLineGroups = suggestedLineGroups ?: FrequentLineGroups(metroId, emptyList()),
            favoriteStops = favoriteStops,
            favoriteLocations = favoriteLocations,
            favoriteRoutes = favoriteRoutes,
        )
        // join keeps doWork from reporting success until the submission's result has been awaited.
        kinesisManager.submit(listOf(message), true).join()
    }

    object Enqueuer {
        fun enqueueSnapshot(context: Context, metroId: String) {
            // The per-metro name combined with KEEP means a second enqueue for the same metro is
            // ignored while one is still pending, but different metros are queued independently.
            // The shared TAG groups every request regardless of metro.
            val tag = "${TAG}_$metroId"
            val input = workDataOf(INPUT_DATA_METRO_ID_KEY to metroId)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequestBuilder<FavoritesSnapshotWorker>()
                .addTag(TAG)
                .addTag(tag)
                .setInputData(input)
                .setConstraints(constraints)
                .setInitialDelay(20L, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                tag,
                ExistingWorkPolicy.KEEP,
                workRequest,
            )
        }
    }

    /**
     * Although the companion is private, the nested Enqueuer can still read these constants.
     */
    private companion object {
        const val TAG = "FavoritesSnapshotWorker"
        const val MAX_RUN_ATTEMPTS = 3
        const val INPUT_DATA_METRO_ID_KEY = "metro_id"
    }
}
