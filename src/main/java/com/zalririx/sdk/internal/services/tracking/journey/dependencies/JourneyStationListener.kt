/*
 * Acts as the journey's station listener: it stores each new station list in JourneyContext and
 * re-evaluates readiness, and on a station error it clears the stations and records a server
 * failure. Both paths act only for an authorized user; on the error path, an unauthorized user
 * triggers a sync instead.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.InternalSdkException
import com.zalririx.sdk.internal.services.station.StationListener
import com.zalririx.sdk.internal.services.station.TimedStations
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.AllowedStates
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import java.util.EnumSet

internal class JourneyStationListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager
) : StationListener {
    /**
     * Re-evaluation goes through onAuthStateChanged with the context's current auth state, so
     * nothing changes until the user is authorized.
     */
    override fun onStationChanged(stations: TimedStations) {
        journeyContext.station = stations
        onAuthStateChanged(journeyContext.authState)
    }

    override fun onError(e: InternalSdkException) {
        journeyContext.clearStation()
        updateTrackingState()
    }

    /**
     * For a state whose value is 2, the station- and network-related reasons are removed from its
     * allowed states, and whatever remains keeps the journey not ready. Example:
     * {LOADING_STATIONS, SERVER_FAILURE} leaves nothing, so evaluateReadiness runs. Any other
     * state value yields an empty set and also evaluateReadiness.
     */
    fun onAuthStateChanged(authState: AuthState) {
        if (authState !is AuthState.Authorized) {
            return
        }
        val trackingState = journeyStateManager.currentState()
        val newStates = EnumSet.noneOf(NotReadyReason::class.java)
        if (trackingState.value == 2) {
            val stoppedState = trackingState as AllowedStates
            newStates.addAll(stoppedState.allowedStates)
            newStates.removeAll(
                EnumSet.of(
                    NotReadyReason.NO_NEARBY_STATION,
                    NotReadyReason.LOADING_STATIONS,
                    NotReadyReason.SERVER_FAILURE,
                    NotReadyReason.CONNECTIVITY,
                    NotReadyReason.STATION_LOOKUP_DISABLED
                )
            )
        }
        if (newStates.isEmpty()) {
            journeyStateManager.evaluateReadiness()
        } else {
            journeyStateManager.goToNotReady(newStates)
        }
    }

    private fun updateTrackingState() {
        val authState = journeyContext.authState
        val currentState = journeyStateManager.currentState()
        // When the user is not authorized, startSync runs and the state is left unchanged.
        if (authState !is AuthState.Authorized) {
            journeyStateManager.startSync()
            return
        }
        // State value 3 is replaced by SERVER_FAILURE alone. Value 2 keeps its existing reasons
        // and adds SERVER_FAILURE once. Every other value is left as is.
        when (currentState.value) {
            3 -> {
                journeyStateManager.goToNotReady(NotReadyReason.SERVER_FAILURE)
            }

            2 -> {
                val newStates = (currentState as AllowedStates).allowedStates
                val reason = NotReadyReason.SERVER_FAILURE
                if (!newStates.contains(reason)) {
                    newStates.add(reason)
                }
                journeyStateManager.goToNotReady(newStates)
            }

            else -> {}
        }
    }
}
