/*
 * Connects a journey-tracking state machine to the device monitors, the tracker and the public
 * JourneyTracking API. The constructor builds one shared JourneyContext and a JourneyStateManager
 * over it, then creates listener objects that take that context and manager. It attaches them to
 * the context's hooks, the position provider, the tracker, the compatibility checker and the
 * warning manager. Public calls such as checkIn, checkOut and setStateListener are turned into
 * StateMachineEvents and state-manager calls. State changes reach callers through a
 * telemetry-wrapped listener stored on the context. Connectivity, life-cycle and power monitors
 * are attached only while a state listener is set, and warnings reach callers both through a
 * one-slot channel and through the listener.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import app.util.concurrent.AtomicFlag
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning as TrackerWarning
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ClockMonitor
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.device.PowerMonitor
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.station.StationLookupState as StationLookupResult
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.tracking.TrackerActiveMonitor as FormTripPlannerResultsFragment
import com.zalririx.sdk.internal.services.state.StationLookupInformer as StationLookupState
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener
import com.zalririx.sdk.internal.services.tracking.journey.JourneyContext
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.AuthStateListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.ConnectivityListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyStateCoordinator
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyStationListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyTrackingHandler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.PowerSavingWarningHandler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.RecentPositionBuffer
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyTrackingController as StationLookupDependency
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyLifeCycleHandler as PositionDependency
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.CompatibilityListener
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateFactory
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker as State
import com.zalririx.sdk.internal.stateMachine.domains.CheckInRequestedEvent
import com.zalririx.sdk.internal.stateMachine.domains.CheckOutState
import com.zalririx.sdk.internal.stateMachine.domains.PositionProviderStatusChangedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineTelemetryListener
import com.zalririx.sdk.internal.telemetry.TelemetryController
import com.zalririx.sdk.internal.telemetry.TelemetryRecorder
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.StringSource
import com.zalririx.sdk.internal.utils.SystemWallClock
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CancellableContinuation

/**
 * Constructor arguments are mostly handed straight into the JourneyContext, the state manager or
 * the listener objects built in init; only those kept as properties are used again after
 * construction.
 */
internal class JourneyTrackingService(
    private val tracker: TrackerService,
    stationProvider: StationManager,
    positionMonitor: PositionProvider,
    private var connectivityMonitor: ConnectivityStatus,
    var lifeCycleMonitor: LifeCycleDeviceMonitor,
    compatibilityChecker: CompatibilityService,
    serverClock: SyncService,
    private var powerMonitor: PowerMonitor,
    clockInfoMonitor: ClockMonitor,
    trackingIdleMonitor: DeviceCapabilityMonitor,
    locationPermissionChecker: LocationPermissionChecker,
    locationVerifier: LocationVerifier,
    private val warningManager: JourneyWarnings,
    trackerActiveMonitor: FormTripPlannerResultsFragment,
    trackersManagerImpl: TrackersManager,
    flushingScheduler: FlushListener,
    private val sdkScope: CoroutineScope,
    ticker: Scheduler,
    unauthorizedContext: UnauthorizedContext,
    private val telemetryService: TelemetrySubmitter,
    dispatcherProvider: CoroutineDispatchers,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit,
    private val stateFlow: MutableStateFlow<State>,
    private val bypassLog: AtomicFlag,
    private val uuidSource: StringSource,
    journeyStateInformer: JourneyStateHolder,
    stationLookupInformer: StationLookupState
) : JourneyTracking {

    /**
     * Changed only through setStateListener, and whether it is null decides if the connectivity,
     * life-cycle and power listeners are registered.
     */
    var listener: JourneyTracking.Listener? = null
        private set
    /**
     * With capacity 1 and DROP_OLDEST, send never suspends and a slow collector sees only the
     * latest set; for example, if sets A and then B are sent before anything is collected, the
     * collector receives only B.
     */
    private val warningChannel = Channel<Set<TrackerWarning>>(1, BufferOverflow.DROP_OLDEST)

    /**
     * One mutable context shared by the state manager and every listener object, so a hook set on
     * it in init is visible to all of them; auth state starts as Unauthorized with the given
     * context.
     */
    private var journey = JourneyContext(
        wallClock = SystemWallClock,
        tracker = tracker,
        stationProvider = stationProvider,
        positionMonitor = positionMonitor,
        connectivityMonitor = connectivityMonitor,
        lifeCycleMonitor = lifeCycleMonitor,
        powerMonitor = powerMonitor,
        trackingIdleMonitor = trackingIdleMonitor,
        clockInfoMonitor = clockInfoMonitor,
        compatibilityChecker = compatibilityChecker,
        serverClock = serverClock,
        authState = AuthState.Unauthorized(unauthorizedContext)
    )

    /**
     * Built over the same journey instance, so state transitions and the listener objects read and
     * write the same context.
     */
    var stateMachine = JourneyStateManager(
        journeyContext = journey,
        journeyStateFactory = JourneyStateFactory(),
        flushingScheduler = flushingScheduler,
        locationPermissionChecker = locationPermissionChecker,
        stationLookupInformer = stationLookupInformer,
        journeyStateInformer = journeyStateInformer,
        sdkScope = sdkScope,
        dispatcherProvider = dispatcherProvider,
    )
        private set

    /**
     * These are assigned in init because each one needs the already-built stateMachine and
     * journey.
     */
    private val positionDependency: PositionDependency
    private val checkoutWarningDependency: JourneyTrackingHandler
    private val authStateDependency: AuthStateListener
    private val stationLookupDependency: StationLookupDependency
    private val networkDependency: ConnectivityListener
    private val warningDependency: PowerSavingWarningHandler

    /**
     * Order matters here: every listener object is created from stateMachine and journey first,
     * and only then is each one plugged into the context hooks and monitors.
     */
    init {
        trackerActiveMonitor.setTrackingState(stateMachine)

        // Telemetry collection is set up only when the submitter is also a TelemetryRecorder;
        // otherwise no life-cycle or state flows are created.
        if (telemetryService is TelemetryRecorder) {
            // callbackFlow is cold, so the life-cycle listener is added only while
            // TelemetryController collects this flow and is removed when that collection ends.
            val lifeCycleFlow = callbackFlow<LifeCycleEvent> {
                val listener = ChannelLifeCycleSink(this)
                lifeCycleMonitor.addListener(listener)
                awaitClose { lifeCycleMonitor.removeListener(listener) }
            }

            val journeyStateChanges = callbackFlow {
                val stateListener = JourneyStateManager.JourneyStateListener {
                    // trySend does not suspend inside the listener callback, and its result is
                    // ignored, so a state change is lost if the flow's buffer cannot take it.
                    trySend(it)
                }
                stateMachine.addListener(stateListener)
                // The journey state listener is removed when the flow collector stops, so it does
                // not stay attached to the state machine after the flow is cancelled.
                awaitClose { stateMachine.removeListener(stateListener) }
            }

            // Both flows, the scope and the submitter are handed to the controller, and start is
            // called right away during construction.
            TelemetryController(
                sdkScope = sdkScope,
                lifeCycleFlow = lifeCycleFlow,
                stateFlow = journeyStateChanges,
                telemetryService = telemetryService
            ).start()
        }

        // The same object later becomes journey.trackingStateListener and, while a state listener
        // is set, a life-cycle listener.
        positionDependency = PositionDependency(
            positionMonitor,
            stateMachine
        )

        val compatibilityDependency = CompatibilityListener(stateMachine, warningManager)

        val recentPositionBuffer = RecentPositionBuffer(
            serverClock = journey.serverClock,
            journeyStateManager = stateMachine,
            locationVerifier = locationVerifier,
            stateChangeEventListener = stateChangeEventListener,
        )

        // Kept as a local because it is used three more times below: as the field, as
        // journey.journeyTrackingListener and as the tracker's listener.
        val checkoutWarningDependency = JourneyTrackingHandler(
            journeyContext = journey,
            stateManager = stateMachine,
            locationPermissionChecker = locationPermissionChecker,
            sdkScope = sdkScope,
            dispatcherProvider = dispatcherProvider,
            stateChangeEventListener = stateChangeEventListener
        )
        this.checkoutWarningDependency = checkoutWarningDependency

        // This object is also returned by authStateListener(), so it is used as an (AuthState) ->
        // Unit function.
        this.authStateDependency =
            AuthStateListener(
                journey,
                stateMachine,
                compatibilityChecker,
            )

        // Besides its constructor inputs, it is registered below as both a status listener and an
        // exception listener on the position provider.
        this.stationLookupDependency = StationLookupDependency(
            journey,
            stateMachine,
            stationLookupInformer,
            locationPermissionChecker,
            trackersManager = trackersManagerImpl,
            sdkScope = sdkScope,
            dispatcherProvider = dispatcherProvider
        )

        // On every status change a PositionProviderStatusChangedEvent is emitted; enabled is true
        // only for ENABLED, isAccuracyAppropriate comes from isRunning(), and the location
        // permission is read at the moment of the change.
        positionMonitor.addStatusListener { status ->
            stateChangeEventListener(
                PositionProviderStatusChangedEvent(
                    enabled = (status == PositionProviderStatus.ENABLED),
                    isAccuracyAppropriate = positionMonitor.isRunning(),
                    locationPermission = locationPermissionChecker.locationPermission(),
                )
            )
        }
        positionMonitor.addStatusListener(stationLookupDependency)
        positionMonitor.addExceptionListener(stationLookupDependency)

        val stationListenerDependency = JourneyStationListener(
            journey,
            stateMachine
        )

        networkDependency = ConnectivityListener(
            journey,
            stateMachine,
            compatibilityChecker
        )

        warningDependency = PowerSavingWarningHandler(
            warningManager
        )

        val trackingStateCoordinator = JourneyStateCoordinator(
            journeyContext = journey,
            journeyStateManager = stateMachine,
            trackingIdleTicker = ticker,
            sdkScope = sdkScope,
            dispatcherProvider = dispatcherProvider,
            stateChangeEventListener = stateChangeEventListener,
        )

        journey.connectivityListener = networkDependency
        // checkInInternal later reads this buffer back through journey.positionListener to attach
        // the recently collected positions to a check-in.
        journey.attachPositionListener(recentPositionBuffer)

        journey.stateChangeListener = warningDependency
        journey.connectivityListener = networkDependency

        // These hooks let the shared context call the station, tracker-event, post-state and
        // tracking-state handlers built above.
        journey.stationMonitor = stationListenerDependency
        journey.journeyTrackingListener = checkoutWarningDependency
        journey.postStateOperationsManager = trackingStateCoordinator
        journey.trackingStateListener = positionDependency

        // Callbacks from the tracker go to the same handler that carries the checkout warning
        // listener.
        tracker.setTrackerListener(checkoutWarningDependency)
        compatibilityChecker.addListener(compatibilityDependency)
        // Each warning change starts a coroutine on Main that first sends to the channel and then
        // calls whatever listener is set when the coroutine runs, not when the warning changed.
        warningManager.listener = JourneyWarnings.WarningsListener {
            sdkScope.launch(Dispatchers.Main) {
                warningChannel.send(it)
                listener?.onWarningsChanged(it.toList())
            }
        }
    }

    /**
     * Called from setStateListener when a different non-null listener is set.
     */
    private fun registerListeners() {
        connectivityMonitor.addListener(networkDependency)
        lifeCycleMonitor.addListener(positionDependency)
        powerMonitor.addListener(warningDependency)
    }

    /**
     * Called from setStateListener whenever the listener ends up null.
     */
    private fun unregisterListeners() {
        connectivityMonitor.removeListener(networkDependency)
        lifeCycleMonitor.removeListener(positionDependency)
        powerMonitor.removeListener(warningDependency)
    }

    /**
     * Suspends until the continuation is resumed: checkInInternal resumes it with null on each
     * early exit, and otherwise passes it inside the check-in params to the state manager. No
     * cancellation handler is installed here.
     */
    override suspend fun checkIn(params: CheckInParams): CheckInError? =
        suspendCancellableCoroutine { continuation ->
            checkInInternal(params, continuation)
        }

    /**
     * The CheckOutState event is emitted before the tracker's paused flag is changed.
     */
    override fun checkOut(isPaused: Boolean) {
        stateChangeEventListener(CheckOutState(isPaused))
        tracker.setPaused(isPaused)
    }

    /**
     * Returns a copy taken at call time, so later warning changes do not show up in the returned
     * list.
     */
    override val warnings: List<TrackerWarning> get() =
        warningManager.warnings.toList()

    override fun hasActiveTracker(): Boolean {
        // State values in which a tracker is active
        val state = stateMachine.currentState()
        // Only the five listed raw values count as active; any other state value returns false.
        return state.value == 5 || state.value == 7 || state.value == 11 || state.value == 13 ||
            state.value == 17
    }

    override fun notifyState() = stateMachine.notifyCurrentState()

    /**
     * Each collection installs its own listener through setStateListener, replacing any listener
     * set before; cancelling the collection calls setStateListener(null), which also unregisters
     * the monitors.
     */
    override fun sdkState(): Flow<SdkState> = callbackFlow {
        val listener = object : JourneyTracking.Listener {
            override fun onCheckingIn() {
                // trySend keeps the callback non-blocking; a state that cannot be buffered is
                // dropped, not queued.
                trySend(SdkState.CheckingIn)
            }

            override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
                trySend(SdkState.CheckingOut(reasons))
            }

            override fun onClosed(
                trackerId: TrackerId,
                closingSource: JourneyTracking.ClosingSource
            ) {
                trySend(SdkState.Closed(trackerId, closingSource))
            }

            override fun onClosing() {
                trySend(SdkState.Closing)
            }

            override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
                trySend(SdkState.NotReady(reasons))
            }

            override fun onReady(nearbyStations: List<Station>) {
                trySend(SdkState.Ready(nearbyStations))
            }

            override fun onSync() {
                trySend(SdkState.Sync)
            }

            override fun onTracking(tracker: Tracker) {
                trySend(SdkState.Tracking(tracker))
            }

            override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
                trySend(SdkState.TrackingIdle(tracker, reasons))
            }

            // Warnings are not part of SdkState; they are delivered through warning() and the
            // warnings property.
            override fun onWarningsChanged(warnings: List<TrackerWarning>) { /*no-op*/
            }
        }
        setStateListener(listener)
        awaitClose { setStateListener(null) }
    }

    override fun setCheckoutWarningListener(listener: CheckoutWarningListener?) {
        // The listener is stored in the tracker-event handler created in init, not in this class.
        checkoutWarningDependency.setCheckoutWarningListener(listener)
    }

    override fun setServiceNotification(notification: Notification) =
        updateServiceNotification(notification)

    /**
     * Compares by equality, so passing the same listener again neither re-wraps it nor registers
     * the monitors again.
     */
    override fun setStateListener(listener: JourneyTracking.Listener?) {
        if (this.listener != listener) {
            this.listener = listener
            listener?.let {
                // The caller's listener is wrapped so that each callback also goes through the
                // state flow and telemetry, and the context reports to this wrapper.
                journey.listener = (
                    StateMachineTelemetryListener(
                        listener = it,
                        stateFlow = stateFlow,
                        telemetryService = telemetryService,
                        sdkScope = sdkScope,
                        bypassLog = bypassLog,
                        uuidSource = uuidSource
                    )
                )
                registerListeners()
            }
        }
        // Runs even when the listener did not change, so any non-null call pushes the current
        // state again, while a null call detaches the connectivity, life-cycle and power
        // listeners.
        if (this.listener != null) {
            notifyState()
        } else {
            unregisterListeners()
        }
    }

    override fun updateServiceNotification(notification: Notification) {
        tracker.setNotification(notification)
    }

    /**
     * receiveAsFlow shares one channel, so if several collectors run, each warning set goes to
     * only one of them.
     */
    override fun warning(): Flow<Set<TrackerWarning>> = warningChannel.receiveAsFlow()

    /**
     * Returns the AuthStateListener object typed as a function, which callers invoke with each new
     * AuthState.
     */
    fun authStateListener(): (AuthState) -> Unit = authStateDependency

    /**
     * Runs four guards in order: stations loaded, stations present, a resolvable source for the
     * chosen start station, and an attached position buffer. Each failure emits a stations event,
     * resumes checkIn with null and moves the state machine to NotReady.
     */
    private fun checkInInternal(
        params: CheckInParams,
        continuation: CancellableContinuation<CheckInError?>
    ) {
        val stationListResult = journey.station
        if (stationListResult == null) {
            //Station List not ready yet
            stateChangeEventListener(StateMachineEvent.StationsUpdatedEvent(StationLookupResult.Absent))
            // The caller's checkIn returns null before the NotReady transition runs, so the
            // failure is visible only through the state listener and not as a CheckInError.
            continuation.resume(null)
            // For example, journey.station being null reports LOADING_STATIONS, while an empty
            // list, an unresolvable source or a missing buffer all report NO_NEARBY_STATION.
            stateMachine.goToNotReady(JourneyTracking.NotReadyReason.LOADING_STATIONS)
            return
        }

        if (stationListResult.isEmpty) {
            //Check in with no Station not allowed
            stateChangeEventListener(StateMachineEvent.StationsUpdatedEvent(StationLookupResult.Empty))
            continuation.resume(null)
            stateMachine.goToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        // A selected start station whose source cannot be resolved is handled exactly like an
        // empty station list, including the Empty lookup event.
        val stationSource =
            journey.stationProvider.resolveSource(params.selectedStartStation)
                ?: run {
                    //Station source was not found
                    stateChangeEventListener(StateMachineEvent.StationsUpdatedEvent(StationLookupResult.Empty))
                    continuation.resume(null)
                    stateMachine.goToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
                    return
                }

        val positionBuffer = journey.positionListener ?: run {
            //Position buffer was not found
            stateChangeEventListener(StateMachineEvent.StationsUpdatedEvent(StationLookupResult.Empty))
            continuation.resume(null)
            stateMachine.goToNotReady(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        // Index 0 exists here because the empty case returned above, and the first station of the
        // list is used as the proposed start station.
        val checkInParams = CheckInParamsWithPositions(
            communityId = params.communityId,
            selectedStartStation = params.selectedStartStation,
            proposedStartStation = stationListResult.stations[0],
            ticketSettings = params.ticketSettings,
            collectedRecentPositions = positionBuffer.buffer,
            checkInStationSource = stationSource,
            beOutEnabled = params.beOutEnabled,
            externalData =  params.externalData,
            travellers = params.travellers,
            continuation = continuation
        )
        // The CheckInRequestedEvent is emitted before the state manager starts the check-in, so
        // listeners see the request first.
        stateChangeEventListener(
            CheckInRequestedEvent(
                checkInParams
            )
        )
        // The continuation travels inside checkInParams, so resuming the suspended checkIn is left
        // to the state manager's side.
        stateMachine.checkIn(checkInParams)
    }

    companion object

    /**
     * Hands the device's life-cycle events on to the telemetry flow's channel.
     */
    object LifeCycleCollector {
        /**
         * JvmStatic exposes send as a static method to Java callers of this object.
         */
        @JvmStatic
        fun send(channel: SendChannel<LifeCycleEvent>, event: LifeCycleEvent) {
            // trySend never suspends; if the channel is full or closed the event is dropped and no
            // error is raised.
            channel.trySend(event)
        }
    }
}
