/*
 * Keeps telemetry events in the telemetryQueries of a TrackerDatabase, storing each event's type,
 * its creation time in epoch milliseconds and its data map as JSON. Every method switches to
 * Dispatchers.IO and wraps its work in a catch for all exceptions, so callers do not see database
 * or JSON failures. Writes and deletions that fail do nothing, and reads fall back to an empty
 * list.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.utils.JsonSerializers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/** Persists telemetry events in sqlite */
internal class TelemetrySqliteAdapter(val database: TrackerDatabase) :
    TelemetryDao {

    companion object {}

    override suspend fun findSince(instant: Instant) {
        withContext(Dispatchers.IO) {
            try {
                // Removes rows through deleteUpTo, using the instant in epoch milliseconds;
                // nothing is returned.
                database.telemetryQueries().deleteUpTo(instant.toEpochMilli())
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    override suspend fun insertTelemetry(event: TelemetryEvent) {
        withContext(Dispatchers.IO) {
            try {
                // The data map goes into storage as a JSON string, which countSince decodes back
                // into a map.
                database.telemetryQueries().insertRecord(
                    event.type,
                    event.createdAt.toEpochMilli(),
                    JsonSerializers.json.encodeToString(event.data)
                )
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    /**
     * Reads the rows that selectFrom gives for the instant in epoch milliseconds and rebuilds each
     * TelemetryEvent from its columns.
     */
    override suspend fun countSince(instant: Instant): List<TelemetryEvent> =
        withContext(Dispatchers.IO) {
            try {
                database.telemetryQueries()
                    .selectFrom(instant.toEpochMilli())
                    .executeAsList()
                    .map {
                        // If any row's data_ fails to decode or decodes to JSON null, the
                        // exception lands in the catch and the whole call returns an empty list,
                        // not just that row.
                        TelemetryEvent(
                            type = it.type,
                            createdAt = Instant.ofEpochMilli(it.createdAt),
                            data = JsonSerializers.json.decodeFromString<Map<String, String>?>(it.data_)!!
                        )
                    }
            } catch (e: Exception) {
                emptyList()
            }
        }


}
