/*
 * Runs tracking work inside a bound foreground service and manages tracker data from check-in to
 * close. Every service-bound action goes through execute, which dispatches to StateMachine. The
 * machine starts and binds TrackingServiceImpl, queues actions until the binder connects, and then
 * registers them with the returned TrackingCallbackRegistry. Check-in results and backend tracker
 * loads are stored through the SQLite DAOs and passed to updateTrackerProcessor, which either
 * clears the current processor and stops the service or queues startTrackerProcessor to build a
 * TrackingEventBuffer and a TrackerProcessor. The state shared by these paths is trackerProcessor,
 * trackerDataListener, serviceNotification and the flush-result collector job.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.adapters.https.adapters.CheckInAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityAdapter
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDao
import com.zalririx.sdk.internal.adapters.sqlite.TrackingEventDao
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.services.monitor.MonitorRegistry
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.device.PowerMonitor
import com.zalririx.sdk.internal.services.device.DeviceListener as LifeCycleEventListener
import com.zalririx.sdk.internal.services.wakelock.WakeLockManager
import com.zalririx.sdk.internal.services.beacons.Beacon
import com.zalririx.sdk.internal.services.fingerprint.Fingerprint
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushState
import com.zalririx.sdk.internal.services.tracking.helper.TrackingHelper
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor
import com.zalririx.sdk.internal.services.motionData.MotionDataSource
import com.zalririx.sdk.internal.services.position.DefaultPositionProvider as PositionService2
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatController
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler
import com.zalririx.sdk.internal.services.idle.IdleAnalyticsObserver
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.telemetry.processTime.ProcessTimer
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.DefaultCoroutineDispatchers
import com.zalririx.sdk.internal.utils.GmsVersionInfo as DeviceInfo
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharedFlow as w_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Implements TrackingService on top of the injected adapters and monitors. initialState lets the
 * state machine begin somewhere other than Idle, and the init block registers this instance with
 * trackerActiveMonitor as soon as the fields above it exist.
 */
internal class TrackersManager(
    private val context: Context,
    private val trackerHttpAdapter: CheckInAdapter,
    private val trackerSqliteAdapter: TrackerDataDao,
    private val eventsSqliteAdapter: TrackingEventDao,
    private val trackingMonitors: MonitorRegistry,
    private val beaconFlow: w_2<Beacon>,
    private val heartbeatMonitor: HeartbeatController,
    private val checkoutWarningMonitor: CheckoutWarningScheduler,
    private val locationOutdatedManager: LocationOutdatedMonitor,
    private val warningManager: JourneyWarnings,
    private val sensorDataFeatureProcessor: MotionDataProcessor,
    private val positionStrategyHandlerFactory: PositionStrategyFactory,
    private val sdkScope: CoroutineScope,
    private val serverClock: SyncService,
    private val idleAnalyticsDataEventCreator: IdleAnalyticsObserver,
    private val flushResults: Flow<FlushResult>,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val trackingParametersAdapter: CommunityAdapter,
    private val trackingMetricsHelper: TrackingHelper,
    private val telemetryService: TelemetrySubmitter,
    private val lifeCycleMonitor: LifeCycleDeviceMonitor,
    private val deviceInfo: DeviceInfo,
    private val motionDataRepository: MotionDataSource,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit,
    private val dispatcherProvider: CoroutineDispatchers = DefaultCoroutineDispatchers(),
    initialState: State = State.Idle,
) : TrackingService {
    /**
     * Looked up in the monitor registry on every read, so it is null whenever no POWER monitor is
     * registered. sendEnvironmentEvent uses it only to decide whether to report the battery
     * optimisation flag.
     */
    private val powerMonitor: PowerMonitor?
        get() = trackingMonitors.get(MonitorType.POWER, PowerMonitor::class.java)

    /**
     * Idle has no service. Starting holds the actions queued while the service starts and binds.
     * Running holds the bound registry, which takes new actions directly. Error holds the actions
     * queued after a failed start; they wait for a lifecycle activation to retry.
     */
    sealed interface State {
        data object Idle : State

        data class Starting(val actions: List<() -> Unit>) : State

        data class Running(val trackingService: TrackingCallbackRegistry) : State

        data class Error(val failedActions: List<() -> Unit>) : State
    }

    /**
     * Inputs to StateMachine. Execute carries one action, Stop tears the service down,
     * ServiceConnected carries the bound registry, and Activated comes from the device lifecycle
     * listener.
     */
    sealed interface Event {
        data class Execute(val action: () -> Unit) : Event

        data object Stop : Event

        data class ServiceConnected(val trackingService: TrackingCallbackRegistry) : Event

        data object Activated : Event
    }

    /**
     * Inner class, so its transitions can call startService, stopService and showNotification, and
     * can use the outer lifecycle listener.
     */
    inner class StateMachine(initialState: State) {
        private var state = initialState

        val stateValue: State get() = state

        /**
         * Example: Execute(a) in Idle gives Starting([a]). Execute(b) then gives Starting([a, b]).
         * ServiceConnected(r) gives Running(r) and registers a and then b with r, in arrival
         * order.
         */
        fun dispatch(event: Event) {
            // The lock covers each whole transition, including service start, stop and action
            // registration, so two dispatches from different threads cannot interleave their side
            // effects.
            synchronized(this) {
                when (val current = state) {
                    is State.Idle -> {
                        when (event) {
                            is Event.Execute -> {
                                // The state moves to Starting before the start attempt, so an
                                // Execute arriving after a successful start queues behind this
                                // action.
                                state = State.Starting(listOf(event.action))
                                if (!startService()) {
                                    // A failed start keeps the action in Error and begins
                                    // listening for lifecycle events; an ACTIVATED event then
                                    // retries through the Activated transition.
                                    state = State.Error(listOf(event.action))
                                    lifeCycleMonitor.addListener(lifeCycleEventConsumer)
                                }
                            }
                            is Event.ServiceConnected -> BLANK_DEBUG()
                            is Event.Stop -> BLANK_DEBUG()
                            is Event.Activated -> BLANK_DEBUG()
                        }
                    }
                    is State.Starting -> {
                        when (event) {
                            is Event.Execute -> {
                                // Each Execute produces a new list with the action appended at the
                                // end, which keeps arrival order for later registration.
                                state =
                                    State.Starting(current.actions + event.action)
                            }
                            is Event.ServiceConnected -> {
                                // Running is set before the notification is posted and the queued
                                // actions are registered. A null serviceNotification makes
                                // showNotification fall back to the application's notification
                                // factory.
                                state = State.Running(event.trackingService)
                                showNotification(serviceNotification)
                                current.actions.forEach {
                                    event.trackingService.register(
                                        it,
                                    )
                                }
                            }
                            is Event.Stop -> {
                                // A Stop before the binder connects returns to Idle and discards
                                // the queued actions along with the service.
                                state = State.Idle
                                stopService()
                            }
                            is Event.Activated -> BLANK_DEBUG()
                        }
                    }
                    is State.Running -> {
                        when (event) {
                            is Event.Execute -> {
                                // Once running, actions are handed to the bound registry
                                // immediately instead of being queued.
                                current.trackingService.register(event.action)
                            }
                            is Event.ServiceConnected -> BLANK_DEBUG()
                            is Event.Stop -> {
                                state = State.Idle
                                stopService()
                            }
                            is Event.Activated -> BLANK_DEBUG()
                        }
                    }
                    is State.Error -> {
                        when (event) {
                            is Event.Execute -> {
                                // While start keeps failing, new actions accumulate in order
                                // behind the earlier failed ones.
                                state =
                                    State.Error(current.failedActions + event.action)
                            }
                            is Event.ServiceConnected -> BLANK_DEBUG()
                            is Event.Stop -> {
                                // Stop discards the failed actions. stopService also removes the
                                // lifecycle listener that Error relies on.
                                state = State.Idle
                                stopService()
                            }
                            is Event.Activated -> {
                                // Retries the start with every action gathered in Error. Success
                                // moves to Starting and stops listening for lifecycle events.
                                // Failure returns to Error with the same actions and keeps the
                                // listener, so a later activation tries again.
                                val failedActions = current.failedActions
                                state = State.Starting(failedActions)
                                if (!startService()) {
                                    state = State.Error(failedActions)
                                } else {
                                    lifeCycleMonitor.removeListener(lifeCycleEventConsumer)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unsupported transitions leave the state unchanged.
        private fun BLANK_DEBUG() {
        }
    }

    /**
     * Bridges the platform bind callbacks into state machine events. A single instance is used, so
     * unbindService matches the earlier bindService.
     */
    inner class ServiceConnectionImpl : ServiceConnection {
        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder,
        ) {
            // The cast expects the binder returned by TrackingServiceImpl; any other IBinder type
            // throws ClassCastException here.
            val binder = service as TrackingServiceImpl.ServiceBinder
            val trackingService: TrackingCallbackRegistry? = binder.service
            // A binder without a registry is treated like a stop request, which returns to Idle
            // and unbinds.
            if (trackingService != null) {
                stateMachine.dispatch(Event.ServiceConnected(trackingService))
            } else {
                stateMachine.dispatch(Event.Stop)
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // No action needed on disconnection.
        }
    }

    override fun toString(): String = "TrackersManager"

    /**
     * Job collecting flushResults into handleFlushResult. handleSetFailure cancels the previous
     * job before launching a new one, so only one collector runs at a time.
     */
    private var serviceModule: Job? = null
    /**
     * The single listener slot; addListener replaces any earlier listener, and every notification
     * path reads this field at the time it runs.
     */
    private var trackerDataListener: TrackerDataListener? = null
    /**
     * Put into the start intent by startService and posted again by showNotification when the
     * service connects or the notification is replaced.
     */
    var serviceNotification: Notification? = null
        private set
    /**
     * Processor for the tracker currently being tracked. It is replaced in startTrackerProcessor
     * and cleared when tracker data is null or CLOSED.
     */
    var trackerProcessor: TrackerStateProvider? = null
        private set
    private val serviceConnection = ServiceConnectionImpl()
    private val stateMachine = StateMachine(initialState = initialState)
    /**
     * The same listener instance is added and removed in every transition, so removeListener
     * always matches the earlier addListener.
     */
    private val lifeCycleEventConsumer = LifeCycleEventListener { lifeCycleHandler(it) }

    init {
        // Runs after the fields above are initialised, so the monitor receives a fully constructed
        // manager.
        trackerActiveMonitor.setEventsAdapter(this)
    }

    /**
     * Stores the notification for later starts. In Starting, Running or Error it is also posted at
     * once, replacing the one shown under NOTIFICATION_ID.
     */
    override fun setServiceNotification(notification: Notification) {
        serviceNotification = notification

        if (stateMachine.stateValue != State.Idle) {
            showNotification(notification)
        }
    }

    /**
     * Returns whether the service was started and bound; StateMachine uses false to enter Error.
     * The bind is asynchronous, and ServiceConnectionImpl later delivers the registry.
     */
    private fun startService(): Boolean {
        val serviceIntent = Intent(context, TrackingServiceImpl::class.java)
        val notification = serviceNotification

        if (notification != null) {
            // Stamps the stored notification object itself with the start time before it is passed
            // in the intent.
            notification.`when` = System.currentTimeMillis()
            serviceIntent.putExtra("custom_notification", notification)
        }

        // A wake lock with a fixed tag is taken before the start attempt, whatever the attempt's
        // outcome.
        WakeLockManager.acquire("zalririx::tracking", context)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // From Android O onwards the platform may throw IllegalStateException when a
                // foreground service cannot be started. The catch below turns that into a false
                // result.
                context.startForegroundService(serviceIntent)

                // Success telemetry is sent without blocking the dispatch. On failure, runBlocking
                // holds the caller, and with it the state machine lock, until the failure
                // telemetry has been submitted.
                sdkScope.launch {
                    sendServiceStartTelemetry(null)
                }

                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                true
            } catch (e: IllegalStateException) {
                runBlocking {
                    sendServiceStartTelemetry(e)
                }

                false
            }
        } else {
            // Before Android O a plain startService is used, and it is always treated as
            // successful.
            context.startService(serviceIntent)
            context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            true
        }
    }

    /**
     * Resumes the most recent local tracker right away, then loads the check-ins from the backend
     * and reconciles them. If the backend reports the tracker as owned, active monitoring stops
     * and the local set is reconciled with the backend tracker. Otherwise an exception is
     * reported, which also stops tracking, and active monitoring starts.
     */
    private fun resumeTrackers() {
        val trackerDataSet = trackerSqliteAdapter.selectTrackerIds()

        val trackerDataToResume = latestCheckedIn(trackerDataSet)
        if (trackerDataToResume != null) {
            (trackerDataListener as? TrackerConfig)?.let {
                stateChangeEventListener(StateMachineEvent.TrackerResumedEvent(it))
            }

            sendEnvironmentEvent(trackerDataToResume.id)

            updateTrackerProcessor(trackerDataToResume, TrackerStateProvider.TrackingPhase.RESUMED)
        }

        trackerHttpAdapter.loadCheckIns(
            object : HttpCallback<TrackerDataRest>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleSetFailure(trackerDataSet, errorResponse)
                }

                override fun onSuccess(response: TrackerDataRest) {
                    if (response.owned) {
                        trackerActiveMonitor.stopMonitoring()

                        checkoutSet(trackerDataSet, response.toDomain())
                    } else {
                        reportException(ApiException2(67207185, "tracking token does not match tracking token"))
                        trackerActiveMonitor.startMonitoring()
                    }
                }
            },
        )
    }

    /**
     * Example: a success after 1234 ms gives {result=success, processTime=1234}. A failure with a
     * null message gives {result=failure, message=, processTime=1234}.
     */
    private suspend fun sendServiceStartTelemetry(e: IllegalStateException?) {
        val processTime = ProcessTimer.instance.elapsedMillis()

        val eventData = if (e == null) {
            mapOf("result" to "success") + mapOf("processTime" to processTime.toString())
        } else {
            mapOf("result" to "failure", "message" to (e.message ?: "")) + mapOf("processTime" to processTime.toString())
        }

        telemetryService.submitEvents(
            TelemetryEvent(
                TelemetryEvent.Type.ServiceStart,
                Instant.now(),
                eventData,
            ),
        )
    }

    /**
     * Submits a TrackerResume telemetry event asynchronously and then reloads and resumes trackers
     * through resumeTrackers. It does not dispatch Stop to the state machine.
     */
    override fun stop() {
        sdkScope.launch {
            telemetryService.submitEvents(
                TelemetryEvent(
                    TelemetryEvent.Type.TrackerResume,
                    Instant.now(),
                    mapOf("processTime" to ProcessTimer.instance.elapsedMillis().toString()),
                ),
            )
        }

        return resumeTrackers()
    }

    /**
     * Events are dropped when no processor exists.
     */
    override fun onEvent(trackingEvent: TrackingEvent) {
        trackerProcessor?.onEvent(trackingEvent)
    }

    /**
     * The given notification wins. Otherwise the application context is asked, if it implements
     * ServiceNotificationFactory. When neither yields a notification, nothing is posted.
     */
    fun showNotification(notification: Notification?) {
        var notification: Notification? = notification
        val notificationFactory = context.applicationContext as? ServiceNotificationFactory

        if (notification == null) {
            notification = notificationFactory?.createServiceNotification()
        }

        if (notification != null) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id means each post replaces the previously shown service notification.
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    /**
     * Loading the trackers from the backend failed.
     * On a network failure the latest local tracker is resumed; otherwise the collection of
     * flush results is restarted and the local trackers are reconciled with the response status.
     */
    private fun handleSetFailure(
        trackerDataSet: Set<TrackerData>,
        error: ErrorResponseInternal,
    ) {
        // Runs on sdkScope, away from the HTTP callback thread.
        sdkScope.launch {
            val trackerDataToResume = latestCheckedIn(trackerDataSet)

            // For a failure that carries a throwable, the latest local tracker is resumed again.
            // If resumeTrackers already started a processor for that tracker id,
            // startTrackerProcessor returns early, so this only reports the tracker data to the
            // listener again. A null tracker clears the processor and stops tracking.
            if (error.isMadeFromThrowable()) {
                updateTrackerProcessor(trackerDataToResume, TrackerStateProvider.TrackingPhase.RESUMED)
            } else {
                serviceModule?.cancel()

                // Cancels the previous collector before launching a new one, so flush results are
                // never handled twice.
                serviceModule = flushResults.onEach(::handleFlushResult).launchIn(sdkScope)

                // With no local trackers, a null tracker clears the processor, dispatches Stop and
                // reports TrackerDataPreCheckIn. For a status other than 404 with a local tracker
                // present, nothing further happens.
                if (trackerDataToResume == null) {
                    updateTrackerProcessor(null, TrackerStateProvider.TrackingPhase.CONTINUED)
                } else if (error.status == HttpURLConnection.HTTP_NOT_FOUND) {
                    updateTrackerSet(trackerDataToResume, trackerDataSet)
                }
            }
        }
    }

    /**
     * Returns null when the key is missing or not an array. Example:
     * {"required":["name","dateOfBirth"]} gives [name, dateOfBirth]. A non-primitive element makes
     * jsonPrimitive throw IllegalArgumentException.
     */
    private fun fetchLocationNames(
        errorData: JsonObject,
        key: String,
    ): List<String>? =
        (errorData[key] as? JsonArray)
            ?.map { it.jsonPrimitive.content }

    /**
     * Returns null when the key is missing or not a primitive. A JSON null is a JsonPrimitive
     * whose content is the text null.
     */
    private fun fetchReason(
        errorData: JsonObject,
        key: String,
    ): String? = (errorData[key] as? JsonPrimitive)?.content

    /**
     * Maps the reason string to a typed reason. Any unrecognised text becomes Other with the raw
     * string. A missing data object or missing reason yields Insolvent(null).
     */
    private fun handleInsolvent(errorResponse: ErrorResponseInternal): CheckInError {
        val reason = errorResponse.data?.let { fetchReason(it, "reason") }
        val reasonStrict =
            when (reason) {
                null -> null
                "invalidPaymentMethodForSelectedRegion" -> {
                    CheckInError.Insolvent.Reason.InvalidPaymentMethodForSelectedRegion
                }
                "unsettledTransactions" -> CheckInError.Insolvent.Reason.UnsettledTransactions
                else -> CheckInError.Insolvent.Reason.Other(reason)
            }
        return CheckInError.Insolvent(reasonStrict)
    }

    private fun sendEnvironmentEvent(trackerId: TrackerId) {
        // Runs on the IO dispatcher because it collects fingerprints and writes to the database.
        sdkScope.launch(dispatcherProvider.ioDispatcher()) {
            val fingerprints: List<Fingerprint> = deviceInfo.collectFingerprints()

            val content =
                buildJsonObject {
                    put("playServicesVersionName", deviceInfo.versionName)

                    put("playServicesVersionCode", deviceInfo.versionCode)

                    val fingerprintsMap =
                        buildJsonObject {
                            // Fingerprints are keyed by name, so a repeated name keeps only the
                            // last value put.
                            fingerprints.forEach {
                                put(it.name, it.value)
                            }
                        }

                    put("fingerprints", fingerprintsMap)

                    val powerMonitor = powerMonitor
                    // The battery optimisation flag is included only when a power monitor is
                    // registered; otherwise the key is absent.
                    if (powerMonitor != null) {
                        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                        put("ignoringBatteryOptimizations", powerManager.isIgnoringBatteryOptimizations(context.packageName))
                    }

                    val activityPermission = ActivityPermissionChecker(context).hasActivityPermission()

                    put("activityPermission", activityPermission)
                }

            // Two events are stored for the tracker, in this order: the environment data event
            // stamped with the server clock's timer, then the idle analytics start event.
            eventsSqliteAdapter.insertEvent(
                trackerId,
                DataEvent("environment", content, TrackingEventSource.APP, serverClock.timer),
            )

            val idleAnalyticsEvent: TrackingEvent = idleAnalyticsDataEventCreator.createEvent("environment", "start")
            eventsSqliteAdapter.insertEvent(trackerId, idleAnalyticsEvent)
        }
    }

    private fun checkoutSet(
        trackerDataSet: Set<TrackerData>,
        checkoutTarget: TrackerData,
    ) {
        // Moves the reconciliation off the HTTP callback thread onto sdkScope.
        sdkScope.launch { handleTrackerSet(trackerDataSet, checkoutTarget) }
    }

    /**
     * Treats the backend tracker as authoritative. Example: local {A, B} with backend B deletes A
     * and resumes the local copy of B. Local {A} with backend C deletes A, then inserts and
     * resumes C.
     */
    private fun handleTrackerSet(
        trackerDataSet: Set<TrackerData>,
        checkoutTarget: TrackerData,
    ) {
        val (sameTracker, differentTracker) = trackerDataSet.partition { it.id == checkoutTarget.id }

        // Deletion removes each tracker's events, its row and the stored motion data version.
        differentTracker.forEach { deleteTrackerData(it) }

        if (sameTracker.isEmpty()) {
            trackerSqliteAdapter.insertTrackerData(checkoutTarget)
            updateTrackerProcessor(checkoutTarget, TrackerStateProvider.TrackingPhase.RESUMED)
        } else {
            updateTrackerProcessor(sameTracker.first(), TrackerStateProvider.TrackingPhase.RESUMED)
        }
    }

    /**
     * Picks the tracker with the greatest checkedInAt epoch millis; an empty set gives null. The
     * strict comparison keeps the first tracker met in iteration order when times tie.
     */
    private fun latestCheckedIn(trackerDataSet: Set<TrackerData>): TrackerData? {
        var latest: TrackerData? = null
        var latestTime: Long? = null
        for (tracker in trackerDataSet) {
            val trackerCheckinTime = tracker.checkedInAt.toEpochMilli()
            if (latestTime == null || latestTime < trackerCheckinTime) {
                latest = tracker
                latestTime = trackerCheckinTime
            }
        }
        return latest
    }

    /**
     * Reached on a 404 load failure. It starts the processor directly in the CONTINUED phase,
     * without going through execute, and then queues a checkout with BACKEND_AUTO_CLOSE.
     */
    private fun updateTrackerSet(
        checkinTarget: TrackerData,
        trackerDataSet: Set<TrackerData>,
    ) {
        startTrackerProcessor(checkinTarget, TrackerStateProvider.TrackingPhase.CONTINUED)
        checkout(latestCheckedIn(trackerDataSet), CheckoutReason.BACKEND_AUTO_CLOSE)
    }

    /**
     * Also true when no processor exists, because the current id is then null.
     */
    private fun isDifferentTracker(trackerData: TrackerData) = trackerData.id != trackerProcessor?.data?.id

    /**
     * Stores the tracker data returned by a successful check-in and starts tracking it.
     */
    private fun handleCheckInData(
        checkInData: CheckInParamsWithPositions,
        backendTrackerData: TrackerData,
    ) {
        // A result of -1 or lower is treated as a failed insert and goes to the else branch below.
        val res = trackerSqliteAdapter.insertTrackerData(backendTrackerData)

        if (res > -1) {
            val listener = trackerDataListener

            // A created state event is emitted only for a TrackerConfig listener.
            if (listener is TrackerConfig) {
                stateChangeEventListener(
                    StateMachineEvent.TrackerCreatedEvent(listener),
                )
            }

            // Blocks the callback thread until the motion data version is saved and the metrics
            // helper has run for the new tracker id.
            runBlocking {
                motionDataRepository.saveVersion()
                trackingMetricsHelper.runForTracker(backendTrackerData.id)
            }

            sendEnvironmentEvent(backendTrackerData.id)

            // The CHECKED_IN phase queues a processor for the new tracker through execute.
            updateTrackerProcessor(
                backendTrackerData,
                TrackerStateProvider.TrackingPhase.CHECKED_IN,
            )

            // Positions collected before the check-in are stored under the tracker id the backend
            // returned.
            checkInData.collectedRecentPositions.forEach { position ->
                eventsSqliteAdapter.insertEvent(
                    backendTrackerData.id,
                    position,
                )
            }
        } else {
            // reportException also dispatches Stop to the state machine.
            reportException(
                ApiException2(-1, "unable to store trackerData in the local db"),
            )
        }
    }

    override fun checkIn(checkInParams: CheckInParamsWithPositions) {
        // Blocks the caller until the metrics helper has run, before any service work is queued.
        runBlocking {
            trackingMetricsHelper.runSuspended()
        }

        // The submission is itself a queued action, so a check-in from Idle first starts and binds
        // the service.
        execute { reportCheckInPositions(checkInParams) }
    }

    /**
     * Submits the check-in to the backend and resumes the caller's continuation with
     * the resulting error, or with null on success.
     */
    private fun reportCheckInPositions(checkInParamsWithPositions: CheckInParamsWithPositions) {
        trackerHttpAdapter.submitCheckIn(
            checkInParamsWithPositions,
            object : HttpCallback<TrackerDataRest>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    // Backend error codes given their own CheckInError; any other code falls
                    // through to the Unknown branch below.
                    val userInfoErrorCode = 67174656
                    val tooYoungCode = 67240449
                    val hasFullPassCode = 67240450
                    val paymentIssueCode = 67207172

                    val checkInError =
                        when (errorResponse.code) {
                            // Each required field name maps to a typed field, and unknown names
                            // map to Other. Missing data leaves the field list null.
                            userInfoErrorCode -> {
                                CheckInError.UserInfoRequired(
                                    errorResponse.data
                                        ?.let { fetchLocationNames(it, "required") }
                                        ?.map {
                                            when (it) {
                                                "name" -> CheckInError.UserInfoRequired.RequiredField.Name
                                                "dateOfBirth" -> CheckInError.UserInfoRequired.RequiredField.DateOfBirth
                                                else -> CheckInError.UserInfoRequired.RequiredField.Other(it)
                                            }
                                        },
                                )
                            }
                            tooYoungCode -> {
                                CheckInError.UserAgeMismatch
                            }
                            hasFullPassCode -> {
                                CheckInError.UserHasFullPass
                            }
                            paymentIssueCode -> handleInsolvent(errorResponse)
                            else -> null
                        }

                    val error: CheckInError =
                        when (errorResponse.kind) {
                            ErrorResponseInternal.Kind.NETWORK_ERROR -> CheckInError.Network(errorResponse.throwable!!)
                            else -> checkInError
                                ?: CheckInError.Unknown(
                                    errorResponse.status,
                                    errorResponse.code,
                                    errorResponse.message,
                                    errorResponse.data?.toString(),
                                    errorResponse.throwable,
                                )
                        }

                    // The caller's continuation gets the error before local handling, which also
                    // reports to the listener and stops tracking.
                    checkInParamsWithPositions.continuation.resume(error)

                    handleCheckInError(errorResponse)
                }

                override fun onSuccess(response: TrackerDataRest) {
                    // The caller is resumed with null before the tracker data is stored.
                    checkInParamsWithPositions.continuation.resume(null)
                    handleCheckInData(checkInParamsWithPositions, response.toDomain())
                }
            },
        )
    }

    /**
     * Reports a failed check-in to the listener; an already existing tracker additionally
     * reloads the trackers.
     */
    private fun handleCheckInError(error: ErrorResponseInternal) {
        val e = ApiException2(error)

        // For ALREADY_EXISTS, stop() reloads the trackers from the backend before reportException
        // dispatches Stop.
        if (e.errorCode == ApiException2.ApiErrorCode.ALREADY_EXISTS) stop()

        reportException(e)
    }

    /**
     * Removes the stored data of the given tracker and continues its processing,
     * stamping the current server time as its close time if it is not closed yet.
     */
    fun stopRequest(trackerId: TrackerId): Unit =
        trackerSqliteAdapter
            .selectTrackerIds()
            .find { it.id == trackerId }
            ?.let { tracker ->
                val checkoutAt = if (tracker.state != TrackerState.CLOSED) serverClock.timer.time else tracker.closedAt
                // An already closed tracker keeps its closedAt; any other tracker gets the current
                // server time. Only closedAt changes, not the state.
                val updatedTrackerData = tracker.copy(closedAt = checkoutAt)
                deleteTrackerData(updatedTrackerData)
                // For a tracker that is not CLOSED this queues startTrackerProcessor, which
                // returns early when the current processor already has the same id. The listener
                // still receives the updated data.
                updateTrackerProcessor(updatedTrackerData, TrackerStateProvider.TrackingPhase.CONTINUED)
            } ?: Unit

    /**
     * Checks out the current tracker processor with the given reason.
     */
    override fun checkout(
        trackerData: TrackerData?,
        checkoutReason: CheckoutReason,
    ) {
        // Goes through execute, so it waits for the service, and runBlocking then blocks the
        // thread running the action until the processor's checkout finishes. Nothing happens when
        // no processor exists.
        execute {
            runBlocking {
                trackerProcessor?.checkout(checkoutReason)
            }
        }
    }

    /**
     * Forwards the flag to the current processor if it handles the given tracker.
     */
    override fun setActive(
        trackerData: TrackerData?,
        isActive: Boolean,
    ) {
        execute {
            runBlocking {
                val currentTrackerData = trackerProcessor?.data
                // Both ids must be non-null and equal. Otherwise an exception is reported, which
                // also stops tracking.
                if (currentTrackerData?.id != null && trackerData?.id != null && currentTrackerData.id == trackerData.id) {
                    trackerProcessor?.checkoutWithFlag(isActive, CheckoutReason.USER_ACTION)
                } else {
                    reportException(ApiException2(-1, "Tracker Processor Not Found"))
                }
            }
        }
    }

    /**
     * Events are deleted before the tracker row, and then the stored motion data version is
     * cleared while the caller blocks.
     */
    private fun deleteTrackerData(trackerDataToRemove: TrackerData) {
        eventsSqliteAdapter.deleteEvents(trackerDataToRemove.id)
        trackerSqliteAdapter.deleteTrackerData(trackerDataToRemove)
        runBlocking {
            motionDataRepository.clearVersion()
        }
    }

    override fun addListener(trackerDataListener: TrackerDataListener) {
        this.trackerDataListener = trackerDataListener
    }

    /**
     * The listener gets a null tracker with the exception on the main dispatcher. Tracking is
     * stopped even when no listener is set.
     */
    fun reportException(exception: ApiException2) {
        trackerDataListener?.let { listener ->
            sdkScope.launch(dispatcherProvider.mainDispatcher()) { listener.onTrackerData(null, exception) }
        }

        stopTracking()
    }

    // Runs the action once the tracking service is running.
    fun execute(action: () -> Unit) {
        // In Idle this starts the service. In Error the action waits until a lifecycle activation
        // retries the start.
        stateMachine.dispatch(Event.Execute(action))
    }

    /**
     * Example: a null or CLOSED tracker clears the processor, dispatches Stop on the main
     * dispatcher and reports TrackerDataPreCheckIn. Any other tracker queues its processor and is
     * reported to the listener as is.
     */
    private fun updateTrackerProcessor(
        trackerData: TrackerData?,
        phase: TrackerStateProvider.TrackingPhase,
    ) {
        if (trackerData == null || trackerData.state == TrackerState.CLOSED) {
            trackerProcessor = null
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                stopTracking()
            }
        } else {
            queueTrackerProcessor(trackerData, phase)
        }

        // Listener notification is skipped entirely when no listener is set at this moment.
        if (trackerDataListener != null) {
            if (trackerData?.state == TrackerState.CLOSED || trackerData == null) {
                notifyTrackerData(TrackerDataPreCheckIn)
            } else {
                notifyTrackerData(trackerData)
            }
        }
    }

    // Starts the processor from within the running tracking service.
    private fun queueTrackerProcessor(
        trackerData: TrackerData,
        phase: TrackerStateProvider.TrackingPhase,
    ) {
        execute { startTrackerProcessor(trackerData, phase) }
    }

    private fun notifyTrackerData(trackerData: TrackerDataX) {
        // The listener is read again on the main dispatcher, so a listener replaced in the
        // meantime receives the data.
        sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            trackerDataListener?.onTrackerDataX(trackerData)
        }
    }

    /**
     * Points the position strategy and the position monitor at the sink. Passing null, as
     * stopService does, detaches both.
     */
    private fun attachSink(sink: TrackingEventSink?) {
        positionStrategyHandlerFactory.setTracker(sink)
        trackingMonitors.get(MonitorType.POSITION, PositionService2::class.java)?.trackingEventSender = sink
    }

    /**
     * Synchronized, so direct calls from updateTrackerSet and queued calls from the service cannot
     * build two processors at once.
     */
    @Synchronized
    private fun startTrackerProcessor(
        trackerData: TrackerData,
        phase: TrackerStateProvider.TrackingPhase,
    ) {
        // Repeated starts for the tracker already being processed are ignored, which makes
        // repeated resumes harmless.
        if (!isDifferentTracker(trackerData)) return

        val trackerId = trackerData.id

        val trackingEventSink =
            TrackingEventBuffer(
                eventsSqliteAdapter,
                trackerId,
            )

        // The sink is attached before the processor is created, so position events are buffered
        // for this tracker id from the start.
        attachSink(trackingEventSink)

        val processor =
            TrackerProcessor(
                context,
                serverClock,
                trackingMonitors,
                beaconFlow,
                checkoutWarningMonitor,
                heartbeatMonitor,
                trackerSqliteAdapter,
                trackingEventSink,
                sensorDataFeatureProcessor,
                trackerData,
                sdkScope,
                locationOutdatedManager,
                trackerDataListener,
                flushResults,
                warningManager,
                trackingParametersAdapter,
                telemetryService,
                motionDataRepository,
                stateChangeEventListener,
            )
        // The processor is published before attachState and start, so onEvent calls already reach
        // it while it starts.
        trackerProcessor = processor

        trackingEventSink.attachState(processor)

        processor.start(phase)

        // On completion the service is stopped, and the listener is called directly on the
        // completing thread rather than on the main dispatcher.
        processor.setOnCompleteCall {
            stopTracking()

            trackerDataListener?.onTrackerDataX(TrackerDataPreCheckIn)
        }
    }

    fun stopTracking() {
        // Has no effect in Idle. In every other state it returns to Idle and tears down the
        // service.
        stateMachine.dispatch(Event.Stop)
    }

    private fun stopService() {
        // Removes the lifecycle listener and detaches the sink before unbinding.
        lifeCycleMonitor.removeListener(lifeCycleEventConsumer)
        attachSink(null)
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound. The
            // exception is caught, and in that case stopService is not reached.
            context.unbindService(serviceConnection)
            // May fail if the service has not been initiated
            context.stopService(Intent(context, TrackingServiceImpl::class.java))
        } catch (e1: IllegalArgumentException) {
        }
    }

    /**
     * Only the two late-event states act. They emit a flushing event named after the state and
     * then close the tracker locally through stopRequest. Every other listed state is ignored.
     */
    private fun handleFlushResult(flushResult: FlushResult) {
        when (flushResult.flushEventType) {
            FlushState.LATE_EVENT_DONE, FlushState.LATE_EVENT_FAILED -> {
                stateChangeEventListener(StateMachineEvent.FlushingEvent(flushResult.flushEventType.name))
                stopRequest(flushResult.trackerId)
            }

            FlushState.CALLED,
            FlushState.CLOSED_SENT,
            FlushState.CHECKOUT_SENT,
            FlushState.FLUSHING_EVENTS_FAILED,
            FlushState.TRACKER_NOT_ACTIVE,
            -> return
        }
    }

    /**
     * Only ACTIVATED is forwarded, and the listener is registered only after a failed service
     * start.
     */
    private fun lifeCycleHandler(event: LifeCycleEvent) {
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            stateMachine.dispatch(Event.Activated)
        }
    }

    companion object {
        /**
         * Fixed id, so every post of the service notification replaces the previous one.
         */
        private const val NOTIFICATION_ID = 10101
    }

}
