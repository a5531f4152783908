/*
 * Drives a single tracker through its tracking and checked-out phases, turning device, position,
 * beacon, network and timer signals into tracking events pushed into the event sink. start() picks
 * the phase from trackerData.state. startTracking lazily builds one listener per signal and
 * registers them with the monitor registry. stopTracking unregisters those listeners and nulls
 * them, so a later start builds fresh ones. trackerData is an immutable snapshot that is replaced
 * through copy on each change and persisted through the DAO; flush results collected by flushJob
 * carry the tracker from checkout to closed and finally delete its stored row. Construction,
 * hasMotionDataProcessing and startOutOfCommunityMonitor block the calling thread with
 * runBlocking.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.ApiException2 as TrackerError
import com.zalririx.sdk.internal.adapters.file.CommunityAreaFileCache as FileAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDao
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIgnoredTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.PositionProviderStrategyClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.ProcessedMotionDataTrackerClientOption
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.beacons.BeaconMonitor
import com.zalririx.sdk.internal.services.bluetooth.BluetoothMonitor
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner
import com.zalririx.sdk.internal.services.clock.ClockMonitor
import com.zalririx.sdk.internal.services.community.CommunityCache
import com.zalririx.sdk.internal.services.community.CommunityGeometryRepository
import com.zalririx.sdk.internal.services.community.CommunityMonitor
import com.zalririx.sdk.internal.services.community.CommunityRepository
import com.zalririx.sdk.internal.services.connectivity.ConnectivityMonitor
import com.zalririx.sdk.internal.services.connectivity.NetworkMonitor
import com.zalririx.sdk.internal.services.device.DeviceChangeListener
import com.zalririx.sdk.internal.services.device.DeviceListener
import com.zalririx.sdk.internal.services.device.DeviceObserver
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.device.PowerMonitor
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatController
import com.zalririx.sdk.internal.services.idle.IdleEventListener
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor
import com.zalririx.sdk.internal.services.motionData.MotionDataSource
import com.zalririx.sdk.internal.services.position.LocationSource
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushState
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.JsonSerializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharedFlow as w_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.collections.minus as d

/**
 * Handles the tracking phases of a journey.
 */
@Suppress("TooManyFunctions")
internal class TrackerProcessor(
    context: Context,
    private val serverClock: SyncService,
    private val trackingMonitors: MonitorRegistry,
    private val beaconFlow: w_2<Beacon>,
    private val checkoutWarningMonitor: CheckoutWarningScheduler,
    private val heartbeatMonitor: HeartbeatController,
    private val trackerSqliteAdapter: TrackerDataDao,
    private val trackingEventBuffer: TrackingEventSink,
    private val sensorDataFeatureProcessor: MotionDataProcessor,
    trackerData: TrackerData,
    private val sdkScope: CoroutineScope,
    private val locationOutdatedManager: LocationOutdatedMonitor,
    private val trackingListener: TrackerDataListener?,
    private val flushResults: Flow<FlushResult>,
    private val warningManager: JourneyWarnings,
    trackingParametersAdapter: CommunityAdapter,
    private val telemetryService: TelemetrySubmitter,
    private val motionDataRepository: MotionDataSource,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit
) : TrackerStateProvider {

    /**
     * Forwards every activity event unchanged to the event sink; errors are dropped without
     * logging.
     */
    class ActivityListener(private val trackingEventBuffer: TrackingEventSink) :
        com.zalririx.sdk.internal.services.activity.ActivityListener {

        override fun onEvent(event: ActivityEvent) {
            trackingEventBuffer.onEvent(event)
        }

        override fun onError(e: Exception) {
        }
    }

    /**
     * Non-null while a checkout warning is scheduled; startCheckoutWarningTimer checks it to avoid
     * scheduling twice, and stopCheckoutWarning clears it.
     */
    private var checkoutWarningListener: CheckoutWarningListener? = null

    /**
     * The listener fields from here down are created on demand by startTracking and set back to
     * null by stopTracking, except beaconListener and communityMonitor, which are never cleared
     * here.
     */
    private var connectivityListener: NetworkMonitor? = null

    private var bluetoothListener: BluetoothMonitor? = null

    private var lifeCycleListener: DeviceListener? = null

    private var clockInfoListener: ConnectivityMonitor? = null

    private var idleAnalyticsListener: IdleEventListener? = null

    private var activityListener: ActivityListener? = null

    /**
     * Receives the BeaconScanEvents built in startBeaconScanning; it is not part of the registry's
     * registerAll list.
     */
    private var beaconListener: BeaconMonitor? = null

    private var dataListener: DeviceChangeListener? = null

    private var powerListener: DeviceObserver? = null

    /**
     * Set only when startOutOfCommunityMonitor finds both a community and a registered position
     * provider.
     */
    private var communityMonitor: CommunityCache? = null

    private var positionListener: PositionListener? = null

    /**
     * Exists only in the CHECKOUT phase; trackerCallbacks removes it once the collector reports
     * onStarted.
     */
    private var checkoutPositionListener: TrackingPositionCollector? = null

    /**
     * Invoked when the tracker is finished: from start when the state is neither TRACKING nor
     * CHECKOUT and the sink is closed, and from onTrackerClosed.
     */
    private var onCompleteCall: (() -> Unit)? = null

    /**
     * Collector of the filtered beacon flow; cancelBeaconScan cancels it and clears the field.
     */
    private var beaconScanJob: Job? = null

    /**
     * Collects flushResults from start onward and is cancelled in onTrackerClosed, after which no
     * flush result is handled.
     */
    private var flushJob: Job? = null

    /**
     * Replaced wholesale through copy on each change; every method reads the current snapshot, so
     * the order of copy and persistTrackerData decides what gets stored.
     */
    private var trackerData: TrackerData = trackerData

    override fun getData(): TrackerData = trackerData

    /**
     * Community geometry comes from the HTTPS adapter, with a file cache built on the given
     * context.
     */
    private val communityService: CommunityRepository = CommunityGeometryRepository(
        trackingParametersAdapter,
        FileAdapter(context)
    )
    /**
     * Computed once at construction by a blocking refresh; for the tracker's whole life it decides
     * whether startTracking and stopTracking touch the community monitor. It is declared after
     * trackerData, so the snapshot is already set when it runs.
     */
    private val communityEnabled: Boolean = checkIsInCommunity()

    /**
     * Callbacks for the checkout-phase position collector.
     */
    private val trackerCallbacks = object : TrackingPositionListener {
        // Once the collector reports it has started, the collector is removed and the state
        // machine is told closing requirements are met. NO_CHECKOUT_LOCATION is then taken out of
        // the pending reasons, which closes the tracker if it was the last one.
        override fun onStarted() {
            stopPositionListener()
            stateChangeEventListener(StateMachineEvent.ClosingRequirementsMetEvent)
            addCheckingOutReason(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
        }

        override fun onPosition(position: PositionEvent) {
            trackingEventBuffer.onEvent(position)
        }
    }

    /**
     * Returns the beacon listener, or null before the first startTracking.
     */
    fun getBeaconMonitor(): BeaconMonitor? = beaconListener

    /**
     * Looked up in the registry on every access, so it is null whenever no lifecycle monitor is
     * registered.
     */
    private val lifecycleMonitor: LifeCycleDeviceMonitor?
        get() = trackingMonitors.get(
            MonitorType.LIFECYCLE,
            LifeCycleDeviceMonitor::class.java
        )

    /**
     * Also looked up fresh each time; refresh calls on it are skipped when no power monitor is
     * registered.
     */
    private val powerDevice: PowerMonitor?
        get() = trackingMonitors.get(
            MonitorType.POWER,
            PowerMonitor::class.java
        )

    /**
     * The first PositionProviderStrategyClientOption wins; with none, FUSED is used.
     */
    private val positionProviderStrategy: LocationSource
        get() {
            val option = trackerData.clientOptions
                .filterIsInstance<PositionProviderStrategyClientOption>()
                .firstOrNull()

            return option?.positionProvider ?: LocationSource.FUSED
        }

    /**
     * HIGH while the lifecycle monitor reports isConnected, otherwise BALANCED, including when no
     * lifecycle monitor is registered.
     */
    private val positioningAccuracyLevel: PositioningAccuracyLevel
        get() {
            val device = lifecycleMonitor
            return if (device != null && device.isConnected) {
                PositioningAccuracyLevel.HIGH
            } else {
                PositioningAccuracyLevel.BALANCED
            }
        }

    /**
     * False when beaconScanning is null or its uuid list is empty.
     */
    private fun hasBeaconUuids(): Boolean {
        return !trackerData.beaconScanning?.uuids.isNullOrEmpty()
    }

    /**
     * Warnings are shown unless a CheckoutWarningIgnoredTrackerClientOption is present.
     */
    private fun shouldShowCheckoutWarning(): Boolean {
        return trackerData.clientOptions
            .filterIsInstance<CheckoutWarningIgnoredTrackerClientOption>()
            .isEmpty()
    }

    /**
     * True only if a ProcessedMotionDataTrackerClientOption is present and the repository reports
     * the current version. The && short-circuits, so the blocking version check runs only when the
     * option exists.
     */
    private fun hasMotionDataProcessing(): Boolean {
        return trackerData.clientOptions
            .filterIsInstance<ProcessedMotionDataTrackerClientOption>()
            .isNotEmpty() && runBlocking { motionDataRepository.isCurrentVersion() }
    }

    /**
     * Schedules at most one warning at a time, using trackerData.checkoutWarningInterval. Each
     * firing reports CHECKOUT_WARNING to the listener and buffers a WarningEvent stamped with the
     * server clock.
     */
    private fun startCheckoutWarningTimer() {
        if (checkoutWarningListener == null) {
            val listener = CheckoutWarningListener {
                notifyCheckoutWarning()
            }
            checkoutWarningMonitor.schedule(trackerData.checkoutWarningInterval, listener)
            checkoutWarningListener = listener
        }
    }

    /**
     * Acts only in the CHECKOUT phase when no collector exists yet; the collector is built from
     * checkedOutAt, so it is created only when that timestamp is set.
     */
    private fun startCheckoutPositionListener() {
        if (checkoutPositionListener == null && trackerData.state === TrackerState.CHECKOUT) {
            trackerData.checkedOutAt?.let {
                checkoutPositionListener = TrackingPositionCollector(this.trackerCallbacks, it)
            }
            trackingMonitors.register(MonitorType.POSITION, checkoutPositionListener)
        }
    }

    private fun cancelBeaconScan() {
        beaconScanJob?.cancel()
        beaconScanJob = null
    }

    /**
     * Cancels whatever the scheduler holds and clears the field, so a later
     * startCheckoutWarningTimer can schedule again.
     */
    private fun stopCheckoutWarning() {
        checkoutWarningMonitor.cancel()
        checkoutWarningListener = null
    }

    /**
     * Only clears the monitor's cache; the monitor object itself is kept.
     */
    private fun stopCommunityMonitor() {
        communityMonitor?.clearCache()
    }

    /**
     * Does nothing when no collector exists, so repeated calls have no further effect.
     */
    private fun stopPositionListener() {
        checkoutPositionListener?.let {
            trackingMonitors.unregister(MonitorType.POSITION, it)
            checkoutPositionListener = null
        }
    }

    /**
     * Undoes startTracking. Listeners are unregistered before being nulled, because unregistering
     * needs the same instances that were registered.
     */
    fun stopTracking() {
        trackingMonitors.unregisterAll(
            lifeCycleListener,
            activityListener,
            connectivityListener,
            positionListener,
            powerListener,
            clockInfoListener,
            dataListener,
            bluetoothListener
        )
        sensorDataFeatureProcessor.reset()

        // A non-default position source chosen by startTracking is set back to FUSED; FAKE is left
        // alone, so a fake source stays in place.
        trackingMonitors.get(MonitorType.POSITION, PositionProvider::class.java)?.let { positionProvider ->
            val currentLevel = positionProvider.getPositionSource()
            if (currentLevel !== LocationSource.FAKE && currentLevel !== LocationSource.FUSED) {
                positionProvider.setListener(LocationSource.FUSED)
            }
        }

        // Mirrors the conditional idle-analytics registration at the end of startTracking.
        if (trackerData.shouldCollectAdvancedAnalytics()) {
            idleAnalyticsListener?.let {
                trackingMonitors.unregister(MonitorType.IDLE_ANALYTICS, it)
            }
        }

        activityListener = null
        connectivityListener = null
        positionListener = null
        powerListener = null
        lifeCycleListener = null
        clockInfoListener = null
        dataListener = null
        idleAnalyticsListener = null
        bluetoothListener = null

        // The checkout warning, heartbeat and outdated-location monitor are stopped in every case;
        // the community and beacon steps run only under the same conditions that started them.
        stopCheckoutWarning()

        if (communityEnabled) {
            stopCommunityMonitor()
        }
        if (hasBeaconUuids()) {
            cancelBeaconScan()
        }

        heartbeatMonitor.stop()
        locationOutdatedManager.stop()
    }

    /**
     * A non-positive heartbeatInterval disables heartbeats; for example, 0 ms returns without
     * starting anything. Otherwise each tick is routed through handleHeartbeat.
     */
    fun scheduleHeartbeat() {
        val heartbeatInterval = trackerData.heartbeatInterval
        if (heartbeatInterval.toMillis() <= 0) {
            return
        }
        heartbeatMonitor.start(heartbeatInterval, ::handleHeartbeat)
    }

    /**
     * Blocks the calling thread while fetching the community. A null communityId, a missing
     * community or the lack of a registered position provider leaves communityMonitor unset; the
     * last two cases are logged.
     */
    private fun startOutOfCommunityMonitor() {
        runBlocking {
            val communityId = trackerData.communityId
            if (communityId == null) {
                return@runBlocking
            }

            val community = communityService.fetchCommunity(communityId)
            if (community != null) {
                val positionProvider = trackingMonitors.get(MonitorType.POSITION, PositionProvider::class.java)
                if (positionProvider != null) {
                    // The monitor's callback receives a flag that notifyOutOfCommunity turns into
                    // adding or removing the OutOfCommunity warning.
                    val m = CommunityMonitor(positionProvider, community)
                    m.startMonitoring { isOut ->
                        notifyOutOfCommunity(isOut)
                    }
                    communityMonitor = m
                } else {
                    Log.e(TAG, "initAndStartOutOfCommunityMonitor could not get a position monitor")
                }
            } else {
                Log.e(TAG, "initAndStartOutOfCommunityMonitor could not get a valid area from repository")
            }
        }
    }

    private fun notifyOutOfCommunity(isOut: Boolean) {
        if (isOut) {
            warningManager.addWarnings(setOf(JourneyTracking.Warning.OutOfCommunity))
        } else {
            warningManager.removeWarnings(setOf(JourneyTracking.Warning.OutOfCommunity))
        }
    }

    /**
     * Reports the warning to the listener and records it in the event stream with a server-clock
     * timestamp.
     */
    private fun notifyCheckoutWarning() {
        trackingListener?.onWarning(TrackerWarning.CHECKOUT_WARNING)
        trackingEventBuffer.onEvent(WarningEvent(serverClock.timer))
    }

    /**
     * Writes the current snapshot. The listener hears about it only when the insert result is
     * above -1, so a failed write produces no notification.
     */
    private fun persistTrackerData() {
        if (trackerSqliteAdapter.insertTrackerData(data) > -1L) {
            trackingListener?.onTrackerDataX(data)
        }
    }

    /**
     * Stops all tracking first, then stamps closingAt with the CloseEvent's own timestamp so the
     * stored snapshot and the buffered event agree, and persists.
     */
    private fun closeTracker() {
        stopTracking()
        val event = CloseEvent(TrackingEventSource.APP, serverClock.timer)
        trackerData = trackerData.copy(
            closingAt = event.timestamp
        )
        trackingEventBuffer.onEvent(event)
        persistTrackerData()
    }

    /**
     * Records closedAt from the server clock in memory only; nothing is persisted here.
     */
    private fun markTrackerClosed() {
        trackerData = trackerData.copy(
            closedAt = serverClock.timer.time
        )
    }

    /**
     * Final cleanup after the late events are flushed. The listener is notified before the row is
     * deleted, and flushJob is cancelled so no further flush results are handled.
     */
    private fun onTrackerClosed() {
        trackingListener?.onTrackerDataX(data)
        onCompleteCall?.invoke()
        flushJob?.cancel()
        trackerSqliteAdapter.deleteTrackerData(data)
    }

    /**
     * Asks the registered BluetoothScanner, if any, to start a scan; nothing happens when none is
     * registered.
     */
    private fun stopBluetoothStatus() {
        trackingMonitors.get(MonitorType.BLUETOOTH_STATUS, BluetoothScanner::class.java)?.startScan()
    }

    /**
     * Runs during construction. A null communityId gives false without calling the repository;
     * otherwise the refresh result decides.
     */
    private fun checkIsInCommunity(): Boolean {
        return runBlocking {
            val communityId = trackerData.communityId
            if (communityId == null) {
                false
            } else {
                communityService.refreshCommunity(communityId)
            }
        }
    }

    /**
     * Moves the tracker along as flush results arrive through flushJob.
     */
    fun handleFlushResult(flushResult: FlushResult) {
        when (flushResult.flushEventType) {
            FlushState.CLOSED_SENT -> {
                markTrackerClosed()
            }
            FlushState.FLUSHING_EVENTS_FAILED -> {
                trackingEventBuffer.onEvent(SyncFailureEvent(serverClock.timer))
            }
            // The tracker is no longer active: tracking stops and closedAt is set. The state
            // machine then gets the tracker id, and the listener receives the data together with
            // an error carrying a fixed code.
            FlushState.TRACKER_NOT_ACTIVE -> {
                stopTracking()
                markTrackerClosed()
                stateChangeEventListener(
                    StateMachineEvent.TrackerNotActiveEvent(
                        trackerId = trackerData.id
                    )
                )
                trackingListener?.onTrackerData(
                    data,
                    TrackerError(67207169, "Tracker error code: 67207169")
                )
            }
            // Either outcome of the late-event flush ends the tracker's life here.
            FlushState.LATE_EVENT_DONE,
            FlushState.LATE_EVENT_FAILED -> {
                onTrackerClosed()
            }
            FlushState.CALLED,
            FlushState.CHECKOUT_SENT -> {
                // nothing to do for these results
            }
        }
    }

    /**
     * Removes the given reason from checkingOutReasons with collections minus, persists, and
     * closes the tracker once none are left. Example: with pending reasons A and B, a call with A
     * leaves B and only persists; a later call with B leaves nothing, so closeTracker runs. A
     * reason not pending leaves the collection unchanged, and an already empty collection runs
     * closeTracker again.
     */
    fun addCheckingOutReason(checkingOutReason: JourneyTracking.CheckingOutReason) {
        trackerData = trackerData.copy(
            checkingOutReasons = trackerData.checkingOutReasons.d(checkingOutReason)
        )
        persistTrackerData()
        if (trackerData.checkingOutReasons.isEmpty()) {
            closeTracker()
        }
    }

    /**
     * Stored and invoked later by start or onTrackerClosed; a second call replaces the first.
     */
    override fun setOnCompleteCall(onCompleteCall: () -> Unit) {
        this.onCompleteCall = onCompleteCall
    }

    /**
     * Events arriving once the state is CLOSED are dropped.
     */
    override fun onEvent(trackingEvent: TrackingEvent) {
        if (TrackerState.CLOSED != trackerData.state) {
            trackingEventBuffer.onEvent(trackingEvent)
        }
    }

    /**
     * App-driven checkout that ends in closing. The state machine is told first, tracking is
     * stopped, a CheckoutEvent from the APP source is buffered, and CheckOutEnd telemetry is sent.
     */
    override suspend fun checkout(reason: CheckoutReason) {
        stateChangeEventListener(
            StateMachineEvent.CloseEvent2(reason)
        )
        stopTracking()

        val checkoutEvent = CheckoutEvent(
            fromWarning = false,
            reason = reason,
            eventSource = TrackingEventSource.APP,
            timestamp = serverClock.timer
        )
        trackingEventBuffer.onEvent(checkoutEvent)
        // The reason is JSON-encoded and its surrounding quotes are trimmed, so a reason that
        // encodes as a JSON string is sent as the bare text.
        telemetryService.submitEvents(
            TelemetryEvent(
                TelemetryEvent.Type.CheckOutEnd,
                Instant.now(),
                mapOf("reason" to JsonSerializers.json.encodeToString(CheckoutReason.serializer(), reason).trim('"'))
            )
        )

        // closingAt is filled only if it is still unset before this first persist.
        if (trackerData.closingAt == null) {
            trackerData = trackerData.copy(
                closingAt = serverClock.timer.time
            )
        }

        // Only the two backend close reasons mark the closing source as BACKEND; any other reason
        // leaves closingSource as it was.
        if (reason == CheckoutReason.BACKEND_AUTO_CLOSE || reason == CheckoutReason.BACKEND_ZOMBIE_CLOSE) {
            trackerData = trackerData.copy(
                closingSource = JourneyTracking.ClosingSource.BACKEND
            )
        }
        persistTrackerData()
        // closeTracker calls stopTracking again, buffers a CloseEvent, sets closingAt to that
        // event's timestamp and persists once more.
        closeTracker()
    }

    /**
     * User-driven checkout that moves the tracker into the checked-out phase instead of closing
     * it. seenInStation becomes the event's fromWarning flag, and CheckOutBegin telemetry is sent.
     */
    override suspend fun checkoutWithFlag(
        seenInStation: Boolean,
        reason: CheckoutReason
    ) {
        stopTracking()
        val checkoutEvent = CheckoutEvent(
            fromWarning = seenInStation,
            reason = reason,
            eventSource = TrackingEventSource.USER,
            timestamp = serverClock.timer
        )
        trackingEventBuffer.onEvent(checkoutEvent)

        telemetryService.submitEvents(
            TelemetryEvent(
                TelemetryEvent.Type.CheckOutBegin,
                Instant.now(),
                mapOf("reason" to JsonSerializers.json.encodeToString(CheckoutReason.serializer(), reason).trim('"'))
            )
        )
        // checkedOutAt must be set before resumeCheckedOut, because startCheckoutPositionListener
        // builds its collector from it.
        trackerData = trackerData.copy(
            checkedOutAt = checkoutEvent.timestamp
        )
        persistTrackerData()
        // Tracking was stopped above, so this re-registers listeners for the checked-out phase
        // without motion data.
        resumeCheckedOut(TrackerStateProvider.TrackingPhase.CONTINUED)
    }

    /**
     * Begins collecting flush results, then resumes the phase matching trackerData.state; the
     * listener is sent the current data in every case.
     */
    override fun start(launchType: TrackerStateProvider.TrackingPhase) {

        flushJob =
            flushResults.onEach {
                handleFlushResult(it)
            }.launchIn(sdkScope)

        when (trackerData.state) {
            TrackerState.TRACKING -> {
                resumeTracking(launchType)
            }

            TrackerState.CHECKOUT -> {
                resumeCheckedOut(launchType)
            }

            else -> {
                // In any other state there is nothing to resume; if the sink is no longer open,
                // the tracker is reported finished at once through onCompleteCall.
                if (!trackingEventBuffer.isOpen()) {
                    this.onCompleteCall?.invoke()
                }
            }
        }

        trackingListener?.onTrackerDataX(data)
    }

    /**
     * Tracking phase: motion data is observed only when hasMotionDataProcessing holds, and a
     * checkout warning is scheduled unless a client option suppresses it.
     */
    fun resumeTracking(launchType: TrackerStateProvider.TrackingPhase) {
        startTracking(launchType, hasMotionDataProcessing())
        if (shouldShowCheckoutWarning()) {
            startCheckoutWarningTimer()
        }
    }

    /**
     * Checked-out phase: the position collector starts first, and motion data is never observed.
     */
    private fun resumeCheckedOut(launchType: TrackerStateProvider.TrackingPhase) {
        startCheckoutPositionListener()
        startTracking(launchType, enabled = false)
    }

    /**
     * Builds missing listeners, points the position provider at the configured strategy and
     * registers everything. Listeners are reused when non-null, so calling this twice without
     * stopTracking keeps the same instances.
     */
    @Suppress("LongMethod")
    private fun startTracking(
        launchType: TrackerStateProvider.TrackingPhase,
        enabled: Boolean
    ) {
        if (activityListener == null) {
            activityListener = ActivityListener(
                trackingEventBuffer
            )
        }
        if (connectivityListener == null) {
            connectivityListener = NetworkMonitor {
                trackingEventBuffer.onEvent(it)
            }
        }
        // The continuous position listener exists only in the TRACKING phase; in CHECKOUT,
        // positions come through the collector and trackerCallbacks.onPosition.
        if (trackerData.state === TrackerState.TRACKING && positionListener == null) {
            positionListener = PositionListener(
                trackingEventBuffer,
                locationOutdatedManager
            )
        }
        if (powerListener == null) {
            powerListener = PowerListener(
                trackingEventBuffer
            )
        }
        if (lifeCycleListener == null) {
            lifeCycleListener = DeviceListener {
                handleLifeCycleEvent(it)
            }
        }
        if (clockInfoListener == null) {
            clockInfoListener = ConnectivityMonitor {
                trackingEventBuffer.onEvent(it)
            }
        }
        if (idleAnalyticsListener == null) {
            idleAnalyticsListener = IdleEventListener {
                trackingEventBuffer.onEvent(it)
            }
        }
        if (beaconListener == null) {
            beaconListener = BeaconMonitor {
                trackingEventBuffer.onEvent(it)
            }
        }
        // Each device change also refreshes the power monitor before the event is buffered.
        if (dataListener == null) {
            dataListener = DeviceChangeListener {
                powerDevice?.refresh()
                trackingEventBuffer.onEvent(it)
            }
        }
        if (bluetoothListener == null) {
            bluetoothListener = BluetoothMonitor {
                trackingEventBuffer.onEvent(it)
            }
        }

        // The motion-event flow is collected in sdkScope and each event is buffered; a null flow
        // from observe starts nothing.
        if (enabled) {
            sensorDataFeatureProcessor.observe(trackerData)
                ?.let { eventFlow ->
                    eventFlow.onEach { trackingEventBuffer.onEvent(it) }
                        .launchIn(sdkScope)
                }
        }
        // A FAKE source is never replaced; otherwise the provider is switched only when its
        // current source differs from the strategy.
        trackingMonitors.get(MonitorType.POSITION, PositionProvider::class.java)
            ?.let { positionProvider ->
                val currentLevel = positionProvider.getPositionSource()
                if (currentLevel !== LocationSource.FAKE) {
                    val positionProviderStrategy = positionProviderStrategy
                    if (currentLevel !== positionProviderStrategy) {
                        positionProvider.setListener(positionProviderStrategy)
                    }
                }
            }

        // beaconListener and idleAnalyticsListener are not in this list; the first is fed by the
        // beacon scan, the second by the separate registration below.
        trackingMonitors.registerAll(
            lifeCycleListener,
            activityListener,
            connectivityListener,
            positionListener,
            powerListener,
            clockInfoListener,
            dataListener,
            bluetoothListener
        )
        // Beacon scanning runs only when at least one UUID is configured.
        if (hasBeaconUuids()) {
            trackerData.beaconScanning?.let {
                startBeaconScanning(it)
            }
        }

        if (communityEnabled) {
            startOutOfCommunityMonitor()
        }

        if (trackerData.shouldCollectAdvancedAnalytics()) {
            idleAnalyticsListener?.let {
                trackingMonitors.register(
                    MonitorType.IDLE_ANALYTICS,
                    it
                )
            }
        }

        scheduleHeartbeat()

        // Only a RESUMED launch reports the STARTED lifecycle state; only a CHECKED_IN launch
        // triggers the clock sync below.
        lifecycleMonitor?.also {
            if (launchType == TrackerStateProvider.TrackingPhase.RESUMED) {
                it.onLifeCycleState(LifeCycleEvent.LifeCycleState.STARTED)
            }
        }

        trackingMonitors.get(MonitorType.CLOCK_INFO, ClockMonitor::class.java)
            ?.also {
                if (launchType == TrackerStateProvider.TrackingPhase.CHECKED_IN) {
                    it.sync()
                }
            }

        // Refreshes the power state at the end of every start.
        powerDevice?.run {
            refresh()
        }
    }

    /**
     * Launches a collector of the shared beacon flow and keeps its job for cancelBeaconScan. Each
     * matching beacon becomes its own BeaconScanEvent, stamped with the server clock, and passes
     * through the beacon listener into the sink.
     */
    private fun startBeaconScanning(scanning: BeaconScanning) {
        this.beaconScanJob = sdkScope.launch {
            // Matching is exact string equality against UUID.toString, which yields lowercase
            // hyphenated text.
            val validUuids = scanning.uuids.map(UUID::toString)

            beaconFlow.filter { validUuids.contains(it.uuid) }
                .map { beacon ->
                    BeaconScanEvent(
                        listOf(beacon),
                        TrackingEventSource.APP,
                        serverClock.timer
                    )
                }
                .onEach { getBeaconMonitor()?.onEvent(it) }
                .collect()
        }
    }

    /**
     * Once the state is CLOSED, the next heartbeat stops the heartbeat timer instead of producing
     * an event.
     */
    private fun handleHeartbeat(heartbeatEvent: HeartbeatEvent) {
        if (TrackerState.CLOSED != trackerData.state) {
            onEvent(heartbeatEvent)
        } else {
            heartbeatMonitor.stop()
        }
    }

    /**
     * Buffers the lifecycle event, refreshes the position listener's accuracy level in the
     * TRACKING phase, and then asks for a Bluetooth scan.
     */
    private fun handleLifeCycleEvent(event: LifeCycleEvent) {
        trackingEventBuffer.onEvent(event)

        trackingMonitors.get(MonitorType.POSITION, PositionProvider::class.java)
            ?.let { provider ->
                positionListener?.let { listener ->
                    if (trackerData.state === TrackerState.TRACKING) {
                        // The listener is attached to the provider only while its level is set,
                        // then detached again. Example: with a connected lifecycle monitor the
                        // level becomes HIGH; otherwise it becomes BALANCED.
                        provider.addAccuracyListener(listener)
                        listener.setAccuracyLevel(positioningAccuracyLevel)
                        provider.removeAccuracyListener(listener)
                    }
                }
            }

        stopBluetoothStatus()
    }

    /**
     * Continuous position listener for the TRACKING phase; it reports the accuracy level stored
     * here.
     */
    class PositionListener(
        private val trackingEventBuffer: TrackingEventSink,
        private val locationOutdatedManager: LocationOutdatedMonitor
    ) : PositioningAccuracyProvider {

        /**
         * Starts at HIGH until handleLifeCycleEvent sets it.
         */
        private var level = PositioningAccuracyLevel.HIGH

        override fun onEvent(event: PositionEvent) {
            trackingEventBuffer.onEvent(event)
            // Each position also calls start on the outdated-location monitor, which stopTracking
            // stops.
            locationOutdatedManager.start()
        }

        override fun getAccuracyLevel(): PositioningAccuracyLevel = level
        fun setAccuracyLevel(accuracyLevel: PositioningAccuracyLevel) {
            this.level = accuracyLevel
        }
    }

    /**
     * Forwards power events to the sink unchanged.
     */
    class PowerListener(
        private val trackingEventBuffer: TrackingEventSink
    ) : DeviceObserver {

        override fun onEvent(event: PowerEvent) {
            trackingEventBuffer.onEvent(event)
        }
    }

    companion object {
        /**
         * Log tag for the community monitor error messages.
         */
        private val TAG = "m"
    }
}
