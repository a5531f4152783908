/*
 * Turns position-provider status changes and resolvable settings exceptions into journey state
 * transitions through JourneyStateManager. An ENABLED status goes to refreshTrackingState. Every
 * other status, and every resolvable exception, goes to updateNotReadyReasons, which builds
 * reasons from the permission and station lookup checks and then acts on the current state value
 * (2, 3 or 7). Whether the position monitor is running, along with connectivity and compatibility,
 * feeds into the reason sets. In state 7 with a DISABLED status, a delayed retry is launched on
 * sdkScope and kept in pendingRetryJob, which a later ENABLED status cancels.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.device.TrackingIdleTracker
import com.zalririx.sdk.internal.services.position.PositionStatusListener
import com.zalririx.sdk.internal.services.state.StationLookupInformer as StationLookupState
import com.zalririx.sdk.internal.services.tracking.TrackingService
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.state.AbstractJourneyState
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.NotReadyState
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * Updates the [JourneyTracking] state according to [PositionProviderStatus] and [ConnectivityStatus].
 */
internal class JourneyTrackingController(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val stationLookupInformer: StationLookupState,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val trackersManager: TrackingService,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
) : PositionStatusListener, PositionResolvableExceptionListener {

    /**
     * Holds the single delayed retry from updateNotReadyReasons; each new launch cancels the
     * previous one first.
     */
    private var pendingRetryJob: Job? = null

    /**
     * These three fields are read once from journeyContext when the controller is built, so a
     * later reassignment in journeyContext is not seen through them.
     */
    private val connectivityChecker: ConnectivityStatus = journeyContext.connectivityMonitor
    private val compatibilityChecker: CompatibilityService = journeyContext.compatibilityChecker
    private val tracker: Tracker = journeyContext.tracker

    private val positionMonitor = journeyContext.positionMonitor
    /**
     * The retry job calls whatever this holds when its delay ends, not what it held at launch; the
     * default is retryTracking.
     */
    private var retryAction: () -> Unit = ::retryTracking

    /**
     * The exception object is not used: it is handled exactly like a SETTINGS_CHANGE_UNAVAILABLE
     * status, except that journeyContext.positionProviderStatus is not updated.
     */
    override fun onResolvableApiException(resolvable: ResolvableApiException) {
        updateNotReadyReasons(PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE)
    }

    override fun onStatusChanged(status: PositionProviderStatus) {
        // Stored before any handling, so code reading the context's status during the transitions
        // below sees the new value.
        journeyContext.positionProviderStatus = status

        when (status) {
            PositionProviderStatus.ENABLED -> {
                refreshTrackingState()
                // The state is refreshed before the pending retry is cancelled; cancelling a job
                // that already finished has no effect.
                pendingRetryJob?.cancel()
            }
            // The status is passed on so that updateNotReadyReasons can treat DISABLED apart from
            // the others.
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.RESOLUTION_REQUIRED,
            PositionProviderStatus.FAILED -> updateNotReadyReasons(status)
        }
    }

    /**
     * Builds fresh reasons from the status, then applies them according to currentState.value;
     * values other than 2, 3 and 7 are left unchanged. Example: state 3, status FAILED, all
     * permissions granted, location manager enabled, coarse and fine both held, monitor not
     * running gives {LOCATION_SERVICES_WRONG_ACCURACY}, and goToNotReady is called with it.
     */
    private fun updateNotReadyReasons(status: PositionProviderStatus) {

        val currentState = journeyStateManager.currentState()

        val notReadyReasons = EnumSet.noneOf(NotReadyReason::class.java)

        // For DISABLED the permission and accuracy checks are skipped, so only the station lookup
        // setting can add a reason.
        if (status != PositionProviderStatus.DISABLED) {
            if (!locationPermissionChecker.hasAllLocationPermissions() ||
                !locationPermissionChecker.isLocationManagerEnabled
            ) {
                notReadyReasons.add(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }

            if (locationPermissionChecker.hasCoarseLocationPermission() &&
                !locationPermissionChecker.hasFineLocationPermission()
            ) {
                notReadyReasons.add(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }
        }

        if (status == PositionProviderStatus.DISABLED && !stationLookupInformer.isStationLookupEnabled()) {
            notReadyReasons.add(NotReadyReason.STATION_LOOKUP_DISABLED)
        }

        // Read once and reused by every branch below.
        val isPositionMonitorRunning = positionMonitor.isRunning()
        when (currentState.value) {
            // not ready
            2 -> {
                // In state 2 the fresh reasons are merged into the previous ones, so no reason is
                // removed here. collectNotReadyReasons casts the state, so this relies on value 2
                // being a NotReadyState.
                val trackingIdleReasons = collectNotReadyReasons(currentState)
                trackingIdleReasons.addAll(notReadyReasons)

                if (!isPositionMonitorRunning) {
                    trackingIdleReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }

                if (trackingIdleReasons.isNotEmpty()) {
                    journeyStateManager.goToNotReady(trackingIdleReasons)
                }
            }
            // In state 3 only the fresh reasons count; the previous reasons are not kept.
            3 -> {
                if (!isPositionMonitorRunning) {
                    notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }

                if (notReadyReasons.isNotEmpty()) {
                    journeyStateManager.goToNotReady(notReadyReasons)
                }
            }
            7 -> {
                val shouldWarn = journeyStateManager.isStatusAcceptable(
                    status,
                    connectivityChecker.isConnected())

                // This is null when no stateChangeListener is set or it returns null, and the
                // savingMode check below is then false.
                val lastPowerEvent = journeyContext.stateChangeListener?.getLastPowerEvent()

                if (shouldWarn) {
                    if (lastPowerEvent?.savingMode == true) {
                        // With power saving on, only a tracking-idle event with the two fixed
                        // reason strings is sent to the trackers; the journey state is not
                        // changed.
                        trackersManager.onEvent(
                            TrackingIdleTracker.createEvent(
                            journeyContext.serverClock,
                            listOf("POWER_SAVING_MODE_ENABLED",
                                "LOCATION_SERVICE_NOT_AVAILABLE")))
                    } else {
                        // If the monitor is stopped, the only reason is
                        // LOCATION_SERVICES_WRONG_ACCURACY. Otherwise it is
                        // LOCATION_SERVICE_NOT_AVAILABLE, plus the accuracy-permission reason when
                        // only coarse permission is held.
                        if (!isPositionMonitorRunning) {
                            val trackingIdleReasons = EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                            journeyStateManager.enterTrackingIdle(trackingIdleReasons)
                        } else {
                            val trackingIdleReasons = EnumSet.of(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                            if (locationPermissionChecker.hasCoarseLocationPermission() &&
                                !locationPermissionChecker.hasFineLocationPermission()
                            ) {
                                trackingIdleReasons.add(TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                            }
                            journeyStateManager.enterTrackingIdle(trackingIdleReasons)
                        }
                    }

                    // Retry tracking after a short delay
                    if (PositionProviderStatus.DISABLED == status) {
                        // Cancelling first keeps at most one retry pending, so repeated DISABLED
                        // statuses move the retry to 2 seconds after the last one.
                        pendingRetryJob?.cancel()
                        // The retry runs on the default dispatcher, not on the thread that
                        // delivered the status.
                        pendingRetryJob = sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                            delay(TimeUnit.SECONDS.toMillis(RETRY_DELAY_SECONDS))
                            retryAction()
                        }
                    }
                } else if (!isPositionMonitorRunning) {
                    val trackingIdleReasons = EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                    journeyStateManager.enterTrackingIdle(trackingIdleReasons)
                }
            }
            else -> {
                // no action in other states
            }
        }
    }

    /**
     * Only state 2, and state 11 while isConnected() returns false, lead to a change; every other
     * state is left as it is.
     */
    private fun refreshTrackingState() {
        val currentState = journeyStateManager.currentState()

        val isPositionMonitorRunning = positionMonitor.isRunning()
        val stateCode = currentState.value

        // Re-evaluate the not-ready state, or set the tracker again from state 11
        if (stateCode == 2) {
            handleNotReadyState(currentState)
        } else if (stateCode == 11 &&
            !connectivityChecker.isConnected()
        ) {
            // In state 11 a stopped monitor enters idle; a running one restarts with the tracker
            // cached at construction.
            if (!isPositionMonitorRunning) {
                val trackingIdleReasons = EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                journeyStateManager.enterTrackingIdle(trackingIdleReasons)
            } else {
                journeyStateManager.onTrackerStarted(tracker)
            }
        }
    }

    /**
     * Copies the state's allowedStates into a new set that callers can change without touching the
     * state. A state that is not a NotReadyState throws ClassCastException.
     */
    private fun collectNotReadyReasons(journeyState: JourneyTracking.State): EnumSet<NotReadyReason> {
        val reasons = EnumSet.noneOf(NotReadyReason::class.java)
        reasons.addAll((journeyState as NotReadyState).allowedStates)
        return reasons
    }

    /**
     * Adds or removes the reason, so the flag matches the current check whatever its earlier
     * value.
     */
    private fun setReasonFlag(flags: EnumSet<NotReadyReason>, set: Boolean, reason: NotReadyReason) {
        if (set) {
            flags.add(reason)
        } else {
            flags.remove(reason)
        }
    }

    /**
     * Rebuilds the reasons from live checks. Previous transient reasons are dropped, four flags
     * are set or cleared, and compatibility and connection may add more. An empty result calls
     * evaluateReadiness. Example: previous {LOADING_STATIONS}, stations loaded and non-empty,
     * monitor running, isConnected() false, no incompatibility flag, connection present gives an
     * empty set, so evaluateReadiness runs.
     */
    private fun handleNotReadyState(currentState: AbstractJourneyState) {
        // Start from the previous reasons without the transient ones.
        val notReadyReasons = collectNotReadyReasons(currentState)
        val flagsToResetOnResume = NotReadyReason.transientNotReadyReasons
        // The clone leaves notReadyReasons intact, because the incompatibility check below still
        // reads it.
        val lastReasonFlagsCleared = notReadyReasons.clone().also { flags ->
            flags.removeAll(flagsToResetOnResume)
        }

        val stations = journeyContext.station
        // A null station means loading is in progress. The elvis then yields !true, so the load is
        // not counted as failed. A non-null result uses its isEmpty, so an empty result counts as
        // a failure.
        val stationLoadingInProgress = stations == null
        val stationLoadingFailed = stations?.isEmpty ?: (!stationLoadingInProgress)

        val isPositionMonitorRunning = positionMonitor.isRunning()

        val incompatibility = compatibilityChecker.compatibility
        val incompatibilityFlag = incompatibility.toNotReadyReason()

        val connCheckResult = connectivityChecker.connection
        val airplaneMode = connectivityChecker.isConnected()

        setReasonFlag(
            lastReasonFlagsCleared,
            set = !isPositionMonitorRunning,
            reason = NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)

        setReasonFlag(
            lastReasonFlagsCleared,
            set = airplaneMode,
            reason = NotReadyReason.AIRPLANE_MODE_ENABLED)

        setReasonFlag(
            lastReasonFlagsCleared,
            set = stationLoadingInProgress,
            reason = NotReadyReason.LOADING_STATIONS)

        setReasonFlag(
            lastReasonFlagsCleared,
            set = stationLoadingFailed,
            reason = NotReadyReason.NO_NEARBY_STATION
        )

        // A transient incompatibility flag is only added when it was not set in the previous reasons.
        if (null != incompatibilityFlag &&
            (!incompatibilityFlag.isTransient || !notReadyReasons.contains(incompatibilityFlag))) {
            // A non-transient flag is always added. A transient one is added only if it was absent
            // before, so the same transient flag in two refreshes in a row is not re-added here
            // the second time.
            lastReasonFlagsCleared.add(incompatibilityFlag)
        }

        // These are the three reasons updateNotReadyReasons adds from permission and lookup
        // checks; they are cleared on every refresh.
        lastReasonFlagsCleared.remove(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
        lastReasonFlagsCleared.remove(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
        lastReasonFlagsCleared.remove(NotReadyReason.STATION_LOOKUP_DISABLED)

        // A null connection result adds nothing, and no branch here removes CONNECTIVITY.
        if (null != connCheckResult && !connCheckResult.hasConnection()) {
            lastReasonFlagsCleared.add(NotReadyReason.CONNECTIVITY)
        }

        // If there are no flags left, we are ready, otherwise the not-ready reasons are updated.
        if (lastReasonFlagsCleared.isEmpty()) {
            journeyStateManager.evaluateReadiness()
        } else {
            journeyStateManager.goToNotReady(lastReasonFlagsCleared)
        }
    }

    private fun retryTracking() {
        // Reads journeyContext.tracker when the retry runs, not a value captured earlier.
        journeyStateManager.onTrackerStarted(journeyContext.tracker)
    }

    companion object {
        /**
         * Given in seconds; converted to milliseconds before the delay, so 2 becomes 2000 ms.
         */
        private const val RETRY_DELAY_SECONDS = 2L
    }
}
