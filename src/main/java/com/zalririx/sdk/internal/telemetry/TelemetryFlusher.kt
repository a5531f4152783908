/*
 * Uploads stored telemetry events in batches and reports the result as an Outcome. Each loop pass
 * reads a batch for the given instant from the DAO and sends it over HTTP. On success it calls the
 * DAO again with the last event's creation time, then decides whether to read another batch.
 * Failures end the loop and are returned, and exceptions other than cancellation become a Failure.
 */
package com.zalririx.sdk.internal.telemetry

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.adapters.EventUploadAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao
import com.zalririx.sdk.internal.utils.subtractOneWeek
import kotlin.coroutines.cancellation.CancellationException

import outcome.Outcome

internal class TelemetryFlusher(
    private val telemetrySqliteAdapter: TelemetryDao,
    private val telemetryHttpAdapter: EventUploadAdapter,
) {

    private val logTag = this::class.java.simpleName
    suspend fun flush(beforeMs: Instant): Outcome<ErrorResponseImpl, Unit> {
        try {
            telemetrySqliteAdapter.findSince(
                beforeMs.subtractOneWeek()
            )

            while (true) {
                val items = telemetrySqliteAdapter.countSince(beforeMs)

                if (items.isEmpty()) return Outcome.Success(Unit)
                val result: Outcome<ErrorResponseImpl, Unit> =
                    when (val sent = telemetryHttpAdapter.sendEvents(items) as ApiResult<Unit>) {
                        // a 400 from the backend counts as handled, so the events are not sent again
                        is ApiResult.Failure -> (sent.error as ErrorResponseImpl).let { if (it.status == 400) Outcome.Success(Unit) else Outcome.Failure(it) }
                        is ApiResult.Success -> Outcome.Success(Unit)
                    }
                if (result is Outcome.Success) {
                    // This is only reached after a send counted as success, so a failed batch is
                    // never followed by this call.
                    telemetrySqliteAdapter.findSince(items.last().createdAt)
                }
                when (result) {
                    is Outcome.Success -> {
                        // A full batch of 100 means more may remain, so the loop reads again. For
                        // example, batches of 100 and then 37 give two sends and then Success.
                        if (items.size == 100) {
                            continue
                        } else {
                            return Outcome.Success(Unit)
                        }
                    }

                    is Outcome.Failure -> {
                        return result
                    }
                }

            }

        } catch (cause: CancellationException) {
            // Rethrown so coroutine cancellation still propagates, instead of the catch below
            // turning it into a Failure.
            throw cause
        } catch (cause: Exception) {
            // Any other thrown exception, including from the database, becomes an error result so the
            // worker asks for a retry.
            return Outcome.Failure(ErrorResponseImpl(cause))
        }


    }
}
