/*
 * Turns tracker lifecycle callbacks, tracker API errors and tracker warnings into transitions on
 * JourneyStateManager and into StateMachineEvent notifications. onTrackerState picks a transition
 * for each TrackerState. onTracker hands errors to trackerException, which first applies a state
 * change for the error code and then, in a second when, picks an event for
 * stateChangeEventListener. Many branches check the numeric value of stateManager.currentState()
 * at the moment of the call, so the same input can have different effects. Checkout warnings go to
 * an optional listener, launched on sdkScope with the default dispatcher.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.ApiException2.ApiErrorCode
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.station.firstStation
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerEventListener
import com.zalririx.sdk.internal.stateMachine.domains.PositionProviderStatusChangedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.OtherCheckinErrorEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.ServerFailureEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackerNotActiveEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackingElsewhereEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.UnsupportedClientVersionEvent
import com.zalririx.sdk.internal.utils.CoroutineDispatchers

import java.util.EnumSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no journey state of its own apart from the optional checkout listener and reads the
 * current state from stateManager on every callback.
 */
internal class JourneyTrackingHandler(
    private val journeyContext: JourneyContext,
    private val stateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit,
) : TrackerEventListener {

    /**
     * While null, checkout warnings are dropped; setCheckoutWarningListener can replace or clear
     * it at any time.
     */
    private var checkoutWarningListener: CheckoutWarningListener? = null
    /**
     * Read once at construction, so this handler keeps the monitor that journeyContext exposed at
     * that moment.
     */
    private val connectivityService: ConnectivityStatus = journeyContext.connectivityMonitor

    fun setCheckoutWarningListener(listener: CheckoutWarningListener?) {
        this.checkoutWarningListener = listener
    }

    override fun onTrackerState(
        tracker: Tracker,
        trackerData: TrackerDataX,
        trackerState: TrackerState,
    ) {
        // NOT_LOADED causes no transition.
        when (trackerState) {
            TrackerState.NOT_LOADED -> {
            }
            TrackerState.CHECK_IN -> updateNotReadyReasons()
            TrackerState.TRACKING -> handleTrackingState(tracker)
            // The hard cast means CHECKOUT must carry a TrackerData; any other TrackerDataX throws
            // ClassCastException here.
            TrackerState.CHECKOUT -> setNotReadyReasons((trackerData as TrackerData).checkingOutReasons)
            TrackerState.CLOSING -> stopIfIdle()
            TrackerState.CLOSED -> {
                // Unlike CHECKOUT, CLOSED accepts other data types and then defaults the source to
                // APP; trackerId is asserted non-null, so a tracker without an id throws
                // NullPointerException.
                val closingSource = (trackerData as? TrackerData)?.closingSource ?: JourneyTracking.ClosingSource.APP
                closeTracker(tracker.trackerId!!, closingSource)
            }
        }
    }

    // The numbers below are JourneyTracking.State values
    private fun stopIfIdle() {
        val state = stateManager.currentState().value
        // Closing starts only in these four states; in any other state a CLOSING callback is
        // ignored.
        if (state == 1 || state == 7 || state == 11 || state == 13) {
            stateManager.startClosing()
        }
    }

    override fun onTracker(
        tracker: Tracker,
        e: ApiException2,
    ) {
        // Errors reported by a tracker take the same path as errors passed directly to
        // trackerException.
        trackerException(e, tracker.trackerId)
    }

    override fun onWarning(trackerWarning: TrackerWarning) {
        when (trackerWarning) {
            // TIMEOUT produces no action.
            TrackerWarning.TIMEOUT -> { }
            TrackerWarning.CHECKOUT_WARNING -> {
                // The listener is captured as it before launching, so a later
                // setCheckoutWarningListener call does not redirect a warning already in flight.
                checkoutWarningListener?.let {
                    sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                        it.onCheckoutWarning()
                    }
                }
            }
        }
    }

    /**
     * id may be null; for TRACKER_NOT_ACTIVE that means nothing is closed and no event is sent.
     */
    fun trackerException(
        trackerException: ApiException2,
        id: TrackerId?
    ) {
        // Sampled once on entry, so every check below sees the state from before this call's own
        // transition.
        val state = stateManager.currentState()

        when (trackerException.errorCode) {
            ApiErrorCode.ALREADY_EXISTS -> {
                // No action required
            }

            ApiErrorCode.NOT_FOUND, ApiErrorCode.ENTITY_NOT_FOUND -> {
                // The early return in states 1, 2 and 3 also skips the ServerFailureEvent below;
                // every other error code falls through to the event step.
                if (state.value != 1 && state.value != 2 && state.value != 3) {
                    stateManager.goToNotReady(NotReadyReason.SERVER_FAILURE)
                } else {
                    // In these states neither a reason nor an event is sent
                    return
                }
            }

            ApiErrorCode.TRACKER_NOT_ACTIVE -> id?.also { closeTracker(it, JourneyTracking.ClosingSource.BACKEND) }

            ApiErrorCode.UNABLE_TO_DISPLAY ->
                stateManager.goToNotReady(NotReadyReason.UNABLE_TO_DISPLAY_TICKET)

            ApiErrorCode.TRACKING_ELSEWHERE -> {
                stateManager.goToNotReady(NotReadyReason.TRACKING_ELSEWHERE)
            }

            // These errors re-run readiness evaluation instead of forcing a specific
            // NotReadyReason.
            ApiErrorCode.USER_INSOLVENT, ApiErrorCode.USER_INFO_REQUIRED ->
                stateManager.evaluateReadiness()

            ApiErrorCode.UNKNOWN_API_ERROR -> {
                stateManager.evaluateReadiness()
            }

            ApiErrorCode.INTERNAL ->
                stateManager.goToNotReady(NotReadyReason.SERVER_FAILURE)

            // These three branches change state only in state 5, but the second when still sends a
            // ServerFailureEvent for these codes in any state.
            ApiErrorCode.NO_CONNECTION, ApiErrorCode.CONNECTION_TIMEOUT -> {
                if (state.value == 5) {
                    stateManager.goToNotReady(NotReadyReason.CONNECTIVITY)
                }
            }

            ApiErrorCode.COMMUNITY_MISMATCH -> {
                if (state.value == 5) {
                    stateManager.goToNotReady(NotReadyReason.SERVER_FAILURE)
                }
            }

            ApiErrorCode.STATION_NOT_FOUND -> {
                if (state.value == 5) {
                    stateManager.goToNotReady(NotReadyReason.NO_NEARBY_STATION)
                }
            }

            ApiErrorCode.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> {
                stateManager.goToNotReady(NotReadyReason.EXPIRED_CLIENT)
            }
        }

        // An expression when with no else, so it must name every ApiErrorCode; a null result means
        // no event is sent.
        val stateEvent = when (trackerException.errorCode) {
            ApiErrorCode.TRACKER_NOT_ACTIVE -> id?.let { TrackerNotActiveEvent(it) }

            ApiErrorCode.ALREADY_EXISTS -> null

            ApiErrorCode.NOT_FOUND, ApiErrorCode.ENTITY_NOT_FOUND, ApiErrorCode.UNKNOWN_API_ERROR, ApiErrorCode.INTERNAL ->
                ServerFailureEvent(trackerException.code)

            ApiErrorCode.UNABLE_TO_DISPLAY -> null

            ApiErrorCode.USER_INFO_REQUIRED,
            ApiErrorCode.USER_INSOLVENT ->
                OtherCheckinErrorEvent(firstStation(journeyContext.station))

            ApiErrorCode.TRACKING_ELSEWHERE -> TrackingElsewhereEvent
            ApiErrorCode.NO_CONNECTION, ApiErrorCode.CONNECTION_TIMEOUT, ApiErrorCode.COMMUNITY_MISMATCH,
            ApiErrorCode.STATION_NOT_FOUND ->
                ServerFailureEvent(trackerException.code)

            ApiErrorCode.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION ->
                UnsupportedClientVersionEvent
        }
        // The event is sent only after the transition above has been requested.
        stateEvent?.also { stateChangeEventListener(it) }
    }

    private fun updateNotReadyReasons() {
        // Acts only in state 1; in any other state a CHECK_IN callback changes nothing.
        if (stateManager.currentState().value == 1) {
            val reasons: EnumSet<NotReadyReason> = EnumSet.noneOf(NotReadyReason::class.java)
            if (!journeyContext.positionMonitor.isRunning()) {
                reasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
            }
            // A null connection counts as having no connection, so CONNECTIVITY is added.
            if (connectivityService.connection?.hasConnection() == true) {
                reasons.remove(NotReadyReason.CONNECTIVITY)
            } else {
                reasons.add(NotReadyReason.CONNECTIVITY)
            }
            if (connectivityService.isConnected) reasons.add(NotReadyReason.AIRPLANE_MODE_ENABLED)

            // An empty set means no blocking reason was found, so readiness is re-evaluated
            // instead of forcing NotReady.
            if (reasons.isEmpty()) {
                stateManager.evaluateReadiness()
            } else {
                stateManager.goToNotReady(reasons)
            }
        }
    }

    private fun handleTrackingState(tracker: Tracker) {
        val gpsStatus = journeyContext.positionProviderStatus
        val state = stateManager.currentState().value
        // Idle is entered only when the state is not 1 and isStatusAcceptable is true for the
        // current GPS status and connectivity; otherwise the tracker is reported as started.
        if (state != 1 && stateManager.isStatusAcceptable(
                gpsStatus,
                connectivityService.isConnected
            )
        ) {
            // LOCATION_SERVICE_NOT_AVAILABLE is always present; with coarse but not fine
            // permission, for example, the set holds both it and
            // LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION.
            val reasons: EnumSet<TrackingIdleReason> =
                EnumSet.of(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)

            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                reasons.add(TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
            }
            // The status event is sent before enterTrackingIdle and carries whether the provider
            // is ENABLED, whether the position monitor is running and the current permission.
            stateChangeEventListener(
                PositionProviderStatusChangedEvent(
                    gpsStatus == PositionProviderStatus.ENABLED,
                    journeyContext.positionMonitor.isRunning(),
                    locationPermissionChecker.locationPermission()
                )
            )
            stateManager.enterTrackingIdle(reasons)

        } else {
            stateManager.onTrackerStarted(tracker)
        }
    }

    private fun setNotReadyReasons(
        reasons: Set<JourneyTracking.CheckingOutReason>
    ) {
        val state = stateManager.currentState().value
        // Checkout reasons are applied only in states 1, 7 or 13; in any other state a CHECKOUT
        // callback is ignored.
        if (state == 1 || state == 7 || state == 13) {
            stateManager.goToCheckingOut(reasons)
        }
    }

    /**
     * Shared by the CLOSED state and the TRACKER_NOT_ACTIVE error, so both reach goToClosed the
     * same way.
     */
    private fun closeTracker(
        id: TrackerId,
        closingSource: JourneyTracking.ClosingSource
    ) {
        stateManager.goToClosed(id, closingSource)
    }
}
