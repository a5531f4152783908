/*
 * Wraps one fixed telemetry event in a suspending callback that submits it each time it runs.
 */
package com.zalririx.sdk.internal.dagger

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import kotlinx.coroutines.CoroutineScope

class TelemetryEventLambda(
    private val telemetrySubmitter: TelemetrySubmitter,
    private val event: TelemetryEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Calling it twice submits the same event object twice.
        telemetrySubmitter.submitEvents(event)
    }
}
