/*
 * Turns its input data into an enqueued flush through WorkManagerFlushScheduler and returns the
 * new request's id as output under FLUSHING_REQUEST_KEY. It reads the same keys and defaults as
 * FlushingWorker.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import java.util.UUID

internal class SchedulingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    companion object {
        const val FLUSHING_REQUEST_KEY = "FLUSHING_REQUEST_ID_KEY"
    }

    /**
     * Built from WorkManager.getInstance when the worker is constructed.
     */
    private var scheduler = WorkManagerFlushScheduler(WorkManager.getInstance(appContext))

    private fun createInputData(workRequestId: UUID): Data {
        val data = workDataOf(
            FLUSHING_REQUEST_KEY to workRequestId.toString()
        )
        return data
    }

    override fun doWork(): Result {
        return try {
            val trackerId = TrackerId.create(inputData.getString("TRACKER_ID_KEY")!!)
            val interval = Duration.ofMillis(inputData.getLong("INTERVAL_KEY", 30_000L))
            val startImmediately = inputData.getBoolean("START_IMMEDIATELY_KEY", false)
            val lateEvents = inputData.getBoolean("LATE_EVENTS_KEY", false)

            val workerId = scheduler.enqueueFlush(trackerId, interval, startImmediately, lateEvents)

            // The id is stored as a string so the caller can read it back from this work's output
            // data.
            Result.success(createInputData(workerId))
        } catch (ex: Throwable) {
            // Unlike FlushingWorker, a missing tracker id or enqueue error ends the work as failed
            // instead of retrying it.
            Result.failure()
        }
    }
}
