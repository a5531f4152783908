/*
 * WorkManager job that sets or clears the frequent lines for one metro, chosen by the request's
 * tag. doWork sends TAG_SET_DATA work to onData, which reads a metro id, a comma-separated line
 * list and a TTL in seconds from inputData and passes them to setFrequentLines. TAG_SET_EXPIRATION
 * work goes to onClearData, which calls clearFrequentLines. Thrown errors are logged and retried.
 */
package com.cytadex.data.favorites.frequentlinegroups

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import log.Logger2

class FrequentLineGroupsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repository: InternalFrequentLineGroupsRepository,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // TAG_SET_DATA is checked first, so a request with both tags only sets data.
            if (tags.contains(TAG_SET_DATA)) {
                this.onData()

            } else if (tags.contains(TAG_SET_EXPIRATION)) {
                this.onClearData()

            } else {
                // Work with neither tag fails without a retry.
                Result.failure()
            }
        } catch (t: Throwable) {
            Logger2.error(LOG_TAG, t, "Failed to perform worker task!")
            // Retry up to 3 attempts, then give up.
            if (this.runAttemptCount < 3)
                Result.retry()
            else Result.failure()
        }
    }

    private suspend fun onData(): Result {
        Logger2.debug(LOG_TAG, "onData: $inputData")

        // Missing input returns failure rather than throwing, so the catch block never retries it.
        val metroId = inputData.getString(KEY_METRO_ID) ?: return Result.failure()
        val frequentLines = inputData.getString(KEY_FREQUENT_LINES) ?: return Result.failure()
        // A TTL that is absent or not a whole number, such as "1.5", fails the work.
        val frequentLinesTTLInSecond = inputData.getString(KEY_FREQUENT_LINES_TTL_IN_SECONDS)?.toLongOrNull()
            ?: return Result.failure()
        val frequentLinesTTL = frequentLinesTTLInSecond.toDuration(DurationUnit.SECONDS)
        // Splitting keeps empty entries: "a,,b" gives [a, "", b], and an empty string gives one
        // empty id.
        val lineIds = frequentLines.split(',')

        repository.setFrequentLines(metroId, lineIds, frequentLinesTTL)
        return Result.success()
    }

    private suspend fun onClearData(): Result {
        Logger2.debug(LOG_TAG, "onClearData: $inputData")

        val metroId = inputData.getString(KEY_METRO_ID) ?: return Result.failure()

        repository.clearFrequentLines(metroId)
        return Result.success()
    }

    companion object {
        const val KEY_METRO_ID = "metro_id"
        const val KEY_FREQUENT_LINES = "frequent_lines"
        const val KEY_FREQUENT_LINES_TTL_IN_SECONDS = "frequent_lines_ttl_in_seconds"

        const val TAG_SET_DATA = "com.cytadex.favorites.frequent_lines.set_data"
        const val TAG_SET_EXPIRATION = "com.cytadex.favorites.frequent_lines.set_expiration"

        private const val LOG_TAG = "FrequentLinesWorker"
    }
}
