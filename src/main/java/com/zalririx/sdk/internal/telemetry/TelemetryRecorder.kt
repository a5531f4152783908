/*
 * Implements TelemetrySubmitter by forwarding each call to one collaborator. A single event is
 * inserted through the TelemetryDao, an Instant schedules periodic upload work through
 * TelemetryWorkManager, and cancellation removes that scheduled work.
 */
package com.zalririx.sdk.internal.telemetry

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

internal class TelemetryRecorder(
    private val telemetrySqliteAdapter: TelemetryDao,
    private val telemetryWorkmanager: TelemetryWorkManager
) : TelemetrySubmitter {

    override suspend fun submitEvents(event: TelemetryEvent): Unit = telemetrySqliteAdapter.insertTelemetry(event)
    override suspend fun submitEvents(instant: Instant): Unit = telemetryWorkmanager.enqueuePeriodic(instant)
    override suspend fun cancelSubmission(): Unit = telemetryWorkmanager.cancelByTag()
}
