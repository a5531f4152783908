/*
 * Polls tracker ownership while the journey state allows TRACKING_ELSEWHERE. Device lifecycle
 * events control the polling: ACTIVATED starts it only in that state, and PASSIVATED stops it.
 * Each check moves the journey to not-ready when the tracker is not owned. A NOT_FOUND failure
 * while tracking elsewhere ends polling, restarts sync and stops the tracking service. The state
 * manager and tracking service can be replaced or set to null through setters, and a null value
 * turns the calls on it into no-ops.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.awaitTracker
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.tracking.journey.state.AllowedStates
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult

internal open class TrackerActiveMonitor(
    private val trackerHttpAdapter: CheckInAdapter,
    private var trackingState: JourneyStateManager?,
    private var eventsHttpAdapter: TrackingService?,
    private val lifeCycleMonitor: LifeCycleDeviceMonitor,
    private val sdkScope: CoroutineScope,
    private val pollIntervalMillis: Long = 15000L
) {
    /**
     * A non-null job means a polling loop from this instance is running, and stopMonitoring resets
     * it.
     */
    private var job: Job? = null
    private val tag = "TrackerActiveMonitor"

    init {
        // The listener is registered at construction, so lifecycle events can start polling before
        // any explicit call.
        subscribeLifeCycle()
    }

    fun startMonitoring() {
        // This guard stops repeated ACTIVATED events from stacking duplicate loops.
        if (job == null) {
            // Re-checks the tracker periodically while the scope is active
            job = sdkScope.launch {
                while (isActive) {
                    // The delay comes before the first check, so with the default of 15000 the
                    // first check happens 15 seconds after start.
                    delay(pollIntervalMillis)
                    checkTracker()
                }
            }
        }
    }

    fun stopMonitoring() {
        job?.cancel()
        // Clearing the field lets a later startMonitoring launch a fresh loop.
        job = null
    }

    private fun subscribeLifeCycle() {
        lifeCycleMonitor.addListener { event ->
            onLifeCycleEvent(event)
        }
    }

    fun setTrackingState(state: JourneyStateManager?) {
        // A null state makes isTrackingElsewhere false, so lifecycle events will no longer start
        // polling.
        this.trackingState = state
    }

    fun setEventsAdapter(adapter: TrackingService?) {
        this.eventsHttpAdapter = adapter
    }

    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        when (event.lifeCycleState) {
            LifeCycleEvent.LifeCycleState.ACTIVATED ->
                if (isTrackingElsewhere()) {
                    startMonitoring()
                }
            LifeCycleEvent.LifeCycleState.PASSIVATED -> stopMonitoring()
            else -> {}
        }
    }
    /**
     * This is called both from the poll loop and by NotReadyReasonResolver after a status fetch.
     */
    suspend fun checkTracker() {
        when (val result = trackerHttpAdapter.awaitTracker()) {
            is ApiResult.Success -> if (!result.value.owned) {
                trackingState?.goToNotReady(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
            }

            is ApiResult.Failure -> {
                val kind = (result.error as ErrorResponseInternal).kind
                // Any other failure kind leaves the state and the polling unchanged.
                if (kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR && isTrackingElsewhere()) {
                    // When reached from the poll loop, this cancels the loop's own job;
                    // cancellation is cooperative, so the loop still finishes this check and exits
                    // at its next delay.
                    stopMonitoring()
                    trackingState?.startSync()
                    eventsHttpAdapter?.stop()
                }
            }
        }
    }

    private fun isTrackingElsewhere(): Boolean {
        // A state that is not an AllowedStates counts as false.
        val currentState = trackingState?.currentState() as? AllowedStates
        return currentState?.allowedStates?.contains(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE) == true
    }
}
