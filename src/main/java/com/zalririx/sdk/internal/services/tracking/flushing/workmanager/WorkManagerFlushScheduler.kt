/*
 * Builds one-time WorkManager requests and enqueues them as unique work under two names. Flushing
 * requests run FlushingWorker and scheduler requests run SchedulingWorker. Both kinds carry the
 * tracker id, interval, runNow flag and cancel flag through FlushingWorker.createInputData. Each
 * request is also tagged with its unique name, so cancelAll can clear both kinds. A new scheduler
 * request always replaces the pending one, while flushes go through enqueueFlush.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class WorkManagerFlushScheduler(private val workManager: WorkManager) : FlushWorkScheduler {
    companion object {
        private const val FLUSHING_WORK_TAG = "FLUSHING_WORK_TAG"
        private const val SCHEDULER_WORK_NAME = "SCHEDULER_WORK"
    }

    private fun createFlushingRequest(
        trackerId: TrackerId, checkINterval: Duration,
        runNow: Boolean, cancelEventTracker: Boolean
    ): OneTimeWorkRequest {
        // With runNow false and a 30-second interval the delay is 30000 ms. With runNow true it is
        // 0.
        val delay = if (runNow) 0L else checkINterval.toMillis()
        return OneTimeWorkRequest.Builder(FlushingWorker::class.java)
            .addTag(FLUSHING_WORK_TAG)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(FlushingWorker.createInputData(trackerId, checkINterval, runNow, cancelEventTracker))
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()
    }

    private fun createSchedulerRequest(
        trackerId: TrackerId, checkINterval: Duration,
        runNow: Boolean, cancelEventTracker: Boolean = false
    ): OneTimeWorkRequest {
        // No delay or constraints are set, so the worker can start as soon as it is enqueued.
        return OneTimeWorkRequest.Builder(SchedulingWorker::class.java)
            .setInputData(FlushingWorker.createInputData(trackerId, checkINterval, runNow, cancelEventTracker))
            .addTag(SCHEDULER_WORK_NAME)
            .build()
    }

    override fun cancelAll() {
        workManager.cancelAllWorkByTag(SCHEDULER_WORK_NAME)
        workManager.cancelAllWorkByTag(FLUSHING_WORK_TAG)
    }

    override fun scheduleLateFlush(trackerId: TrackerId, checkInterval: Duration): UUID {
        // forceNow true means REPLACE and zero delay: any pending flush is cancelled and a new one
        // runs at once. The interval only goes into the input data.
        return enqueueFlush(trackerId, checkInterval, /* forceNow */ true, /* cancelEventTracker */ false)
    }

    override fun scheduleFlush(trackerId: TrackerId, checkInterval: Duration): UUID {
        val flushRequest = createSchedulerRequest(trackerId, checkInterval, /* runNow */ false)
        workManager.enqueueUniqueWork(SCHEDULER_WORK_NAME, ExistingWorkPolicy.REPLACE, flushRequest)
        return flushRequest.id
    }

    override fun cancelFlush(trackerId: TrackerId) {
        // The 10000 ms interval only travels in the input data, since scheduler requests set no
        // delay.
        val cancelFlushRequest = createSchedulerRequest(
            trackerId, Duration.ofMillis(10000), /* runNow */ true,
            /* cancelEventTracker */ true
        )
        workManager.enqueueUniqueWork(SCHEDULER_WORK_NAME, ExistingWorkPolicy.REPLACE, cancelFlushRequest)
    }

    fun enqueueFlush(
        trackerId: TrackerId,
        checkInterval: Duration,
        forceNow: Boolean,
        cancelEventTracker: Boolean
    ): UUID {
        // Under KEEP an existing pending or running flush is left in place and the new request is
        // dropped. The returned id then matches no enqueued work.
        val existingWorkPolicy =
            if (forceNow) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP
        val flushRequest = createFlushingRequest(trackerId, checkInterval, forceNow, cancelEventTracker)
        workManager.enqueueUniqueWork(FLUSHING_WORK_TAG, existingWorkPolicy, flushRequest)
        return flushRequest.id
    }
}
