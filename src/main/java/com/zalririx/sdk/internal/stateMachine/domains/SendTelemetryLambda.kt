package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Contains the action of sending a telemetry event
 */
internal class SendTelemetryLambda(
    private val owner: StateMachineTelemetryListener,
    private val event: TelemetryEvent
) {
    /**
     * Suspends until the owner's telemetry service has submitted this single event.
     */
    suspend operator fun invoke() {
        owner.telemetryService.submitEvents(event)
    }
}
