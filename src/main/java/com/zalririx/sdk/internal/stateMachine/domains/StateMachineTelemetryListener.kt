/*
 * Wraps a journey tracking listener so that each state callback is passed on unchanged and then
 * checked against the current state in the shared state flow. When a callback arrives while the
 * flow holds a different state subtype, a state machine telemetry event is built and submitted in
 * the background. The bypass flag turns checking off entirely. The report counter caps how many
 * events one instance can ever send.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason as JourneyNotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning as JourneyWarning
import com.zalririx.sdk.api.domains.Station as NearbyStation
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.StringSource
import app.util.concurrent.AtomicFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.EnumSet

// Forwards every callback to the wrapped listener and, up to maxCounter times,
// sends a telemetry event when the current state does not match the callback.
internal class StateMachineTelemetryListener(
    private val listener: JourneyTracking.Listener,
    private val stateFlow: StateFlow<JourneyStateWithTracker>,
    val telemetryService: TelemetrySubmitter,
    private val sdkScope: CoroutineScope,
    private val bypassLog: AtomicFlag,
    private val uuidSource: StringSource,
) : JourneyTracking.Listener {

    /**
     * Number of reports this instance has built so far; every check tests it against maxCounter
     * before reporting, and it is raised only in reportUnexpectedState and never reset, so after
     * ten reports the checks stay silent for the life of the instance.
     */
    private var counter: Int = 0
    private val maxCounter = 10
    /**
     * Read once at construction, so every event from one instance carries the same runId and the
     * events can be grouped together.
     */
    private val runId = uuidSource.string()

    override fun onCheckingIn() {
        listener.onCheckingIn()
        // The state is read after the wrapped listener returns, so it is the flow's value at that
        // moment; a set bypass flag suppresses the report whatever the counter holds.
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.CheckingIn)
                // The expected state is sent as its simple class name, for example "CheckingIn",
                // while the actual state is sent as the state object's toString text.
                reportUnexpectedState(JourneyStateWithTracker.CheckingIn::class.java.simpleName, jState)
        }
    }

    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
        listener.onCheckingOut(reasons)
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.CheckingOut)
                reportUnexpectedState(JourneyStateWithTracker.CheckingOut::class.java.simpleName, jState)
        }
    }

    override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        listener.onClosed(trackerId, closingSource)
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.Closed)
                reportUnexpectedState(JourneyStateWithTracker.Closed::class.java.simpleName, jState)
        }
    }

    override fun onClosing() {
        listener.onClosing()
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.Closing)
                reportUnexpectedState(JourneyStateWithTracker.Closing::class.java.simpleName, jState)
        }
    }

    override fun onNotReady(reasons: EnumSet<JourneyNotReadyReason>) {
        listener.onNotReady(reasons)
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.NotReady)
                reportUnexpectedState(JourneyStateWithTracker.NotReady::class.java.simpleName, jState)
        }
    }

    override fun onReady(nearbyStations: List<NearbyStation>) {
        listener.onReady(nearbyStations)
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.Ready)
                reportUnexpectedState(JourneyStateWithTracker.Ready::class.java.simpleName, jState)
        }
    }

    override fun onSync() {
        listener.onSync()
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.Sync)
                reportUnexpectedState(JourneyStateWithTracker.Sync::class.java.simpleName, jState)
        }
    }

    override fun onTracking(tracker: Tracker) {
        listener.onTracking(tracker)
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.Tracking)
                reportUnexpectedState(JourneyStateWithTracker.Tracking::class.java.simpleName, jState)
        }
    }

    override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        listener.onTrackingIdle(tracker, reasons)
        stateFlow.value.let { jState ->
            if (!bypassLog.isSet && counter < maxCounter && jState !is JourneyStateWithTracker.TrackingIdle)
                reportUnexpectedState(JourneyStateWithTracker.TrackingIdle::class.java.simpleName, jState)
        }
    }

    /**
     * Warning changes are only forwarded; unlike the other callbacks, no state subtype is compared
     * here.
     */
    override fun onWarningsChanged(warnings: List<JourneyWarning>) {
        listener.onWarningsChanged(warnings)
    }

    /**
     * Builds one StateMachine event stamped with the current time, the expected and actual states,
     * the run id and the counter, then advances the counter and submits the event.
     */
    private fun reportUnexpectedState(expected: String, actual: JourneyStateWithTracker) {
        val telEvent = TelemetryEvent(
            TelemetryEvent.Type.StateMachine,
            Instant.now(),
            mapOf(
                "expected" to expected,
                "actual" to actual.toString(),
                "runId" to runId,
                "counter" to counter.toString()
            )
        )
        // The counter goes into the map before it is raised, so the first event records "0" and
        // the tenth records "9"; the submission is launched in sdkScope, so the callback does not
        // wait for it, and a failed submission still counts toward the cap.
        counter++
        sdkScope.launch { telemetryService.submitEvents(telEvent) }
    }
}
