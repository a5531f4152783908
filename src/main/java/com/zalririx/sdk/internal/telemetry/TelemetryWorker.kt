/*
 * Runs a telemetry flush as a WorkManager job. It checks the retry limit and the upTo input,
 * builds the SDK component to get a flusher, and maps the flush outcome to success or retry.
 */
package com.zalririx.sdk.internal.telemetry

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.dagger.SdkComponentProvider

import outcome.Outcome

class TelemetryWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    private val logTag = this::class.java.simpleName

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with the default limit of 5, six attempts run and the
        // seventh fails.
        if (runAttemptCount > inputData.getInt("maxretries", 5)) {
            return Result.failure()
        }

        val upToTsMilli = inputData.getLong("upTo", 0)
        if (upToTsMilli == 0L) return Result.failure()

        // ofEpochMilli may return null, and that case also ends the work as a failure.
        return Instant.ofEpochMilli(upToTsMilli)?.let {
            val component = SdkComponentProvider.createComponent(applicationContext)
            val telemetryFlusher: TelemetryFlusher = component.telemetryReporter()
            when (val result = telemetryFlusher.flush(it)) {
                is Outcome.Success -> {
                    Result.success()
                }

                // we failed to flush now, we'll retry later
                is Outcome.Failure -> {
                    Result.retry()
                }
            }
        } ?: Result.failure()
    }
}
