/*
 * Schedules and cancels periodic TelemetryWorker runs. Each request carries the flush time as
 * epoch milliseconds and MAX_RETRIES as input data. It runs only while a network is connected and
 * backs off exponentially, starting at 30 seconds, after a failed attempt.
 */
package com.zalririx.sdk.internal.telemetry

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Instant
import java.util.concurrent.TimeUnit

internal class TelemetryWorkManager(private val workManager: WorkManager) {

    companion object {
        const val TELEMETRY_TAG = "telemetry"
        const val MAX_RETRIES = 5
    }

    suspend fun enqueuePeriodic(flushTime: Instant) {
        val myPeriodicWorkRequest = PeriodicWorkRequestBuilder<TelemetryWorker>(5, TimeUnit.MINUTES)
            .addTag(TELEMETRY_TAG)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30,
                TimeUnit.SECONDS
            )
            .setInputData(
                workDataOf(
                    "upTo" to flushTime.toEpochMilli(),
                    "maxretries" to MAX_RETRIES
                )
            )
            .build()

        // The unique name is TELEMETRY_TAG and the policy is REPLACE, so each call cancels the
        // existing telemetry schedule and installs this one. The latest flushTime wins, and
        // repeated calls never leave two schedules running side by side.
        workManager.enqueueUniquePeriodicWork(
            TELEMETRY_TAG,
            ExistingPeriodicWorkPolicy.REPLACE,
            myPeriodicWorkRequest
        )
    }

    /**
     * This also removes the unique periodic work, because that request was tagged with the same
     * string.
     */
    suspend fun cancelByTag() {
        workManager.cancelAllWorkByTag(TELEMETRY_TAG)
    }
}
