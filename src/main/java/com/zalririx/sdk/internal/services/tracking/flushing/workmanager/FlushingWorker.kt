/*
 * Runs one flush for a tracker as WorkManager work, reports the outcome to the SDK event handler
 * and picks the next scheduling step. doWork builds the SDK component and reads the tracker id,
 * interval and late-events flag from input written with the keys used in createInputData. In late
 * mode it forces a flush of everything stored, reports LATE_EVENT_DONE or LATE_EVENT_FAILED and
 * cancels all scheduled flushes. Otherwise it flushes once, maps the CloseResult to a FlushState
 * for the listener, and either cancels this tracker's flushing or schedules the next run after the
 * interval.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushState
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.ALREADY_IN_USE
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.ERROR
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.ERROR_TRACKER_CLOSED
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.SUCCESS
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.SUCCESS_CHECKOUT_SENT
import com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher.CloseResult.SUCCESS_CLOSE_SENT

internal class FlushingWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Assigned at the start of doWork; both helper methods depend on it being set first.
     */
    private lateinit var flushListener: (FlushResult) -> Unit

    private fun flushLateEvents(trackerId: TrackerId, flusher: TrackerFlusher) {
        val result = flusher.flushWithForce(trackerId, true)
        // Only plain SUCCESS counts as done; SUCCESS_CLOSE_SENT, SUCCESS_CHECKOUT_SENT and
        // ALREADY_IN_USE are all reported as LATE_EVENT_FAILED.
        if (result == SUCCESS) {
            flushListener(FlushResult(FlushState.LATE_EVENT_DONE, trackerId))
        } else {
            flushListener(FlushResult(FlushState.LATE_EVENT_FAILED, trackerId))
        }
    }

    companion object {
        /**
         * The keys here must match the strings read in doWork and in SchedulingWorker; the
         * interval is stored in milliseconds.
         */
        fun createInputData(
            trackerId: TrackerId,
            interval: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean
        ): Data {
            val data = workDataOf(
                "TRACKER_ID_KEY" to trackerId.value(),
                "INTERVAL_KEY" to interval.toMillis(),
                "START_IMMEDIATELY_KEY" to startImmediately,
                "LATE_EVENTS_KEY" to lateEvents
            )
            return data
        }
    }

    override fun doWork(): Result {
        return try {
            val sdkComponent = SdkComponentProvider.createComponent(applicationContext)
            flushListener = sdkComponent.eventHandler() as (FlushResult) -> Unit

            val flushingManager = sdkComponent.flushManager()
            val flushScheduler = sdkComponent.flushWorker()
            // A missing tracker id throws here and ends in Result.retry below.
            val trackerId = TrackerId.create(inputData.getString("TRACKER_ID_KEY")!!)
            val lateFlush = inputData.getBoolean("LATE_EVENTS_KEY", false)
            // Falls back to 30 000 ms when the interval is absent.
            val interval = Duration.ofMillis(inputData.getLong("INTERVAL_KEY", 30_000L))

            if (lateFlush) {
                flushLateEvents(trackerId, flushingManager)
                // Every scheduled flush is cancelled after a late flush, whatever its outcome.
                flushScheduler.cancelAll()
                Result.success()
            } else {
                val result = flushingAndNotify(trackerId, flushingManager)

                // Only a closed tracker or a sent close event stops the periodic flush; errors,
                // checkout sent and ALREADY_IN_USE all schedule another run.
                if (result == ERROR_TRACKER_CLOSED || result == SUCCESS_CLOSE_SENT) {
                    flushScheduler.cancelFlush(trackerId)
                } else {
                    flushScheduler.scheduleFlush(trackerId, interval)
                }
                Result.success()
            }
        } catch (ex: Throwable) {
            // Any exception, from component creation, missing input or the flush itself, asks
            // WorkManager to run this work again later.
            Result.retry()
        }
    }

    private fun flushingAndNotify(trackerId: TrackerId, flusher: TrackerFlusher): TrackerFlusher.CloseResult {
        val actualResult = flusher.flush(trackerId)

        when (actualResult) {
            SUCCESS,
            ALREADY_IN_USE ->  {
                flushListener(FlushResult(FlushState.CALLED, trackerId))
            }
            SUCCESS_CLOSE_SENT -> {
                flushListener(FlushResult(FlushState.CLOSED_SENT, trackerId))
            }
            SUCCESS_CHECKOUT_SENT -> {
                flushListener(FlushResult(FlushState.CHECKOUT_SENT, trackerId))
            }
            ERROR -> {
                flushListener(FlushResult(FlushState.FLUSHING_EVENTS_FAILED, trackerId))
            }
            ERROR_TRACKER_CLOSED -> {
                flushListener(FlushResult(FlushState.TRACKER_NOT_ACTIVE, trackerId))
            }
        }
        return actualResult
    }
}
