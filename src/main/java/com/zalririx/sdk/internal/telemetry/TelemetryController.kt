/*
 * Turns journey-state and lifecycle streams into one flush signal that drives a telemetry
 * submitter. Journey states reduce to whether the tracker is busy, and lifecycle events reduce to
 * whether the SDK is active. Only an active SDK with an idle tracker asks for submission. After
 * start, each change of that signal either submits events up to now or cancels a pending
 * submission.
 */
package com.zalririx.sdk.internal.telemetry

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class TelemetryController(
    sdkScope: CoroutineScope,
    lifeCycleFlow: Flow<LifeCycleEvent>,
    stateFlow: Flow<JourneyStateWithTracker>,
    private val telemetryService: TelemetrySubmitter,

) {
    private val scope = sdkScope

    /**
     * Sync, NotReady and Ready count as idle (false), and every other listed state counts as busy
     * (true). The when covers each state, so a new state must be placed in one of the two groups.
     */
    private val trackerStateFlow = stateFlow.map {
        when (it) {
            JourneyStateWithTracker.Sync,
            is JourneyStateWithTracker.NotReady,
            is JourneyStateWithTracker.Ready -> {
                false
            }

            JourneyStateWithTracker.CheckingIn,
            is JourneyStateWithTracker.CheckingOut,
            is JourneyStateWithTracker.Closed,
            is JourneyStateWithTracker.Closing,
            is JourneyStateWithTracker.Tracking,
            is JourneyStateWithTracker.TrackingIdle -> {
                true
            }
        }
    }.distinctUntilChanged()

    private val activationFlow = lifeCycleFlow
        .flatMapConcat {
            when (it.lifeCycleState) {
                LifeCycleEvent.LifeCycleState.ACTIVATED -> kotlinx.coroutines.flow.flowOf(true)
                LifeCycleEvent.LifeCycleState.CRASHED,
                LifeCycleEvent.LifeCycleState.STARTED,
                -> {
                    kotlinx.coroutines.flow.emptyFlow()
                }

                LifeCycleEvent.LifeCycleState.PASSIVATED -> kotlinx.coroutines.flow.flowOf(false)

            }
        }.distinctUntilChanged()


    private val shouldFlushFlow =
        trackerStateFlow.combine(activationFlow) { trackerActive, sdkActive ->
            !trackerActive && sdkActive
        }.distinctUntilChanged()


    fun start() {
        shouldFlushFlow
            .onEach {
                if (it) {
                    telemetryService.submitEvents(Instant.now())
                } else {
                    telemetryService.cancelSubmission()
                }
            }.launchIn(scope)
    }
}
