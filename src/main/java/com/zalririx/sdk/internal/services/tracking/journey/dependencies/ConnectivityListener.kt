/*
 * Turns connectivity events into journey state changes. A null or none connection goes to
 * handleNoConnection, which adds a connectivity or airplane-mode reason, or enters tracking idle.
 * Wifi, cellular or other goes to handleFlightMode, which removes connectivity reasons, applies
 * the flight-mode flag and re-checks readiness. The current state's value picks the branch, and
 * states not listed are ignored. Reason sets are copied before they are changed.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.CONNECTIVITY
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.SERVER_FAILURE
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.connectivity.NetworkMonitor
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState

import java.util.EnumSet
import java.util.Objects

internal class ConnectivityListener(
    private val journeyContext: JourneyContext,
    private val  journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityService
) : NetworkMonitor {
    override fun onEvent(event: ConnectivityEvent) = handleConnectivityEvent(event)

    fun handleNoConnection(flightMode: Boolean) {
        val state = journeyStateManager.currentState()
        // State value 2 is the not-ready state that carries its reasons.
        when (state.value) {
            // CONNECTIVITY is added even in flight mode; AIRPLANE_MODE_ENABLED is added only in
            // handleFlightMode.
            2 -> {
                val notReady = (state as NotReadyState).allowedStates.clone()
                // add returns false when CONNECTIVITY is already present, so repeated disconnect
                // events cause no extra transition.
                if (notReady.add(CONNECTIVITY)) {
                    journeyStateManager.goToNotReady(notReady)
                }
            }

            3 -> {
                if (flightMode) {
                    journeyStateManager.goToNotReady(AIRPLANE_MODE_ENABLED)
                }else {
                    journeyStateManager.goToNotReady(CONNECTIVITY)
                }
            }

            // In state 7, losing connection changes the state only in flight mode, and then
            // tracking goes idle because location service is unavailable.
            7 -> if (flightMode) {
                journeyStateManager.enterTrackingIdle(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }
            else -> {}
        }
    }

    fun handleConnectivityEvent(event: ConnectivityEvent) {
        val connection = event.connection
        val flightMode = event.flightMode
        Objects.toString(connection)
        when (connection) {
            // A missing connection value is handled the same as none.
            null, ConnectivityEvent.Connection.none -> handleNoConnection(flightMode)
            ConnectivityEvent.Connection.wifi, ConnectivityEvent.Connection.other, ConnectivityEvent.Connection.cellular -> handleFlightMode(flightMode)
        }
    }

    fun handleFlightMode(flightMode: Boolean) {
        val state = journeyStateManager.currentState()
        when (state.value) {
            // Example: reasons {CONNECTIVITY, AIRPLANE_MODE_ENABLED} with flight mode off lose
            // CONNECTIVITY and then AIRPLANE_MODE_ENABLED. Positioning restarts and the set is
            // empty, so readiness is evaluated again. With flight mode on, the result is
            // {AIRPLANE_MODE_ENABLED} and the state stays not ready.
            2 -> {
                // The compatibility check is reloaded only while the cached result still yields a
                // not-ready reason.
                if (compatibilityChecker.compatibility.toNotReadyReason() != null) {
                    compatibilityChecker.reload()
                }
                val notReadyIssues = getNotReadyReasons(state)
                // SERVER_FAILURE is cleared along with CONNECTIVITY once any connection is back.
                val withConnectivityIssues = EnumSet.of(CONNECTIVITY, SERVER_FAILURE)
                notReadyIssues.removeAll(withConnectivityIssues)
                if (flightMode) {
                    notReadyIssues.add(AIRPLANE_MODE_ENABLED)
                } else if (notReadyIssues.remove(AIRPLANE_MODE_ENABLED)) {
                    // Positioning is restarted only when airplane mode was one of the reasons and
                    // has just been removed.
                    journeyContext.positionMonitor.startWithHighestAccuracyRequestedByListeners(0L)
                }
                if (notReadyIssues.isEmpty()) {
                    journeyStateManager.evaluateReadiness()
                } else {
                    journeyStateManager.goToNotReady(notReadyIssues)
                }
            }
            11 -> {
                // onTrackerStarted runs only when isStatusAcceptable returns false for the current
                // provider status and flight-mode flag.
                if (journeyStateManager.isStatusAcceptable(journeyContext.positionProviderStatus, flightMode)) {} else {
                    journeyStateManager.onTrackerStarted(journeyContext.tracker)
                }

            }

            else -> {}
        }
    }


    /**
     * Copies the reasons into a new EnumSet so the state's own set is not changed.
     */
    private fun getNotReadyReasons(state: JourneyTracking.State): EnumSet<NotReadyReason> {
        val notReadyIssues = EnumSet.noneOf(
            NotReadyReason::class.java
        )
        notReadyIssues.addAll((state as NotReadyState).allowedStates)
        return notReadyIssues
    }

    companion object {

    }
}
