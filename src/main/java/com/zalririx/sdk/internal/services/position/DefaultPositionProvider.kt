/*
 * Keeps one active position service and its strategy, requests locations from it with a bounded
 * retry, and passes received fixes to accuracy listeners while reporting provider status to status
 * listeners. The requested accuracy level comes from the highest weight among registered accuracy
 * listeners. Adding the first listener wires up the provider, and removing the last one stops it.
 * start launches a cancellable coroutine that calls requestLocation up to three times, waiting 15
 * seconds after each failure; switching provider type stops the current service, swaps in the new
 * one and restarts that job. Failures go out as tracking data events and as telemetry.
 */
package com.zalririx.sdk.internal.services.position

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.monitor.MonitorType
import com.zalririx.sdk.internal.services.position.accuracy.AccuracyStrategyFactory
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundAccuracyStrategy
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderSelector
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategy
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer as StationLookupState
import com.zalririx.sdk.internal.services.station.StationLookupState as StationLookupStatus
import com.zalririx.sdk.internal.services.tracking.TrackingEventSink
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.stateMachine.domains.LocationServiceUnavailableEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.maxByOrDefault
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult as Outcome

/**
 * stateChangeEventListener receives the state machine events raised here: the stations-disabled
 * event from start and LocationServiceUnavailableEvent from processEvent.
 */
internal open class DefaultPositionProvider(
    private val positionProviderFactory: PositionProviderSelector,
    private val serverClock: SyncService,
    private val locationVerifier: LocationVerifier,
    private val stationLookupInformer: StationLookupState,
    private val journeyStateInformer: JourneyStateHolder,
    private val positionStrategyHandlerFactory: PositionStrategyFactory,
    private val telemetryService: TelemetrySubmitter,
    private val sdkScope: CoroutineScope,
    private val stateChangeEventListener: (StateMachineEvent) -> Unit,
) : PositionProvider {

    /**
     * Read only by updateBackgroundStrategy while a journey is tracking, so it must be assigned
     * before the first accuracy listener is added during tracking, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backgroundHighAccuracyStrategyName: () -> BackgroundHighAccuracyStrategyName

    /**
     * When null, the location-count and error data events are dropped, but storeException still
     * submits telemetry.
     */
    open var trackingEventSender: TrackingEventSink? = null

    private var startJob: Job? = null

    private var providerStrategy: LocationSource = LocationSource.FUSED
    private var providerType: PositionSourceType = providerStrategy.providerType
    /**
     * The selector must return a service for the fused source's type at construction time, or the
     * `!!` throws NullPointerException.
     */
    private var provider: PositionService = positionProviderFactory.positionServiceFor(providerType)!!
    private var strategy: PositionStrategy = positionStrategyHandlerFactory.createStrategy(providerStrategy)
    private val accuracyStrategyFactory: AccuracyStrategyFactory = AccuracyStrategyFactory(this)
    private var accuracyStrategy: BackgroundAccuracyStrategy =
        accuracyStrategyFactory.createStrategy(BackgroundHighAccuracyStrategyName.default)

    private var level: PositioningAccuracyLevel = PositioningAccuracyLevel.BALANCED
    private var statusListeners: MutableSet<PositionStatusListener> = mutableSetOf()
    private var exceptionListener: MutableSet<PositionResolvableExceptionListener> = mutableSetOf()
    private val accuracyListeners: MutableSet<PositioningAccuracyProvider> = Collections.synchronizedSet(HashSet())

    private var status: PositionProviderStatus = PositionProviderStatus.DISABLED
    /**
     * Holds the epoch second of the last fix between calls; logPositionReceived briefly turns it
     * into the interval since that fix.
     */
    private var deltaLastFix: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * Set by resetState and not cleared anywhere here; once true, every event in a batch is
     * processed instead of only the last.
     */
    private var allLocations: AtomicBoolean = AtomicBoolean(false)
    /**
     * Passed to each requestLocation call; requestUpdate sets it and nothing here resets it.
     */
    private var restartRequested: AtomicBoolean = AtomicBoolean(false)
    /**
     * A single stored lambda, so each requestLocation call gets the same listener instance.
     */
    private val positionEventsListener: (List<PositionEvent>) -> Unit = { handlePositionEvents(it) }
    override val type: MonitorType = MonitorType.POSITION

    /**
     * Without station lookup no job starts and a StationsUpdatedEvent(Disabled) is sent instead;
     * without an available provider, ensurePermission sets NO_PERMISSION and start returns.
     */
    override fun start() {
        synchronized(this) {
            if (stationLookupInformer.isStationLookupEnabled()) {
                if (!ensurePermission()) return
                restartPositionJob()
            } else {
                stateChangeEventListener(StateMachineEvent.StationsUpdatedEvent(StationLookupStatus.Disabled))
            }
        }
    }

    private val isTracking: Boolean
        get() {
            val state = journeyStateInformer.state
            return state is JourneyStateWithTracker.Tracking
                    || state is JourneyStateWithTracker.TrackingIdle
        }

    /**
     * The level only rises here: with a current weight of 2 and a listener maximum of 1, it stays
     * at 2. start still runs and restarts the job. This is the callback that addAccuracyListener
     * registers on the provider.
     */
    private fun updateAccuracyLevel() {
        val level = computeAccuracyLevel()
        if (this.level.weight < level.weight)
            this.level = level
        start()
    }

    // the job launched by this function must be cancellable, so that it can be re-started without awaiting for its termination
    @Synchronized
    private fun restartPositionJob() {
        // Cancelling first leaves the newest job as the only one retrying; the old coroutine stops
        // at its next suspension point, such as the retry delay.
        startJob?.cancel()
        startJob = sdkScope.launch {
            // The attempt index runs from 0 to 2 and is recorded by storeException.
            retry(PROVIDER_INIT_ATTEMPTS) { attempt ->
                when (val outcome = provider.requestLocation(level, positionEventsListener, restartRequested.get())) {
                    is Outcome.Success -> {
                        // Returning true below ends the retry loop; provider switching through the
                        // strategy is hooked up only after a successful request.
                        strategy.setListener(::switchToPositionProvider)
                        setStatus(PositionProviderStatus.ENABLED)
                        true
                    }

                    is Outcome.Failure -> {
                        val error = outcome.error as PositionProvider.PositionProviderException
                        val providerStatus = error.status
                        // A status carried by the error is published. A ResolvableApiException
                        // cause is handed to exception listeners and is not stored; any other
                        // cause is stored with the attempt number.
                        if (providerStatus != null) {
                            setStatus(providerStatus)
                            (error.cause as? ResolvableApiException)?.let { exception ->
                                synchronized(exceptionListener) {
                                    exceptionListener.forEach {
                                        it.onResolvableApiException(exception)
                                    }
                                }
                            } ?: storeException(error, attempt)
                        } else {
                            storeException(error, attempt)
                        }
                        // false makes retry wait RETRY_INTERVAL and call again.
                        false
                    }
                }
            }
        }.also { job ->
            // Clears the reference once the job finishes, whether it succeeded, used up its
            // attempts or was cancelled, unless a newer job has taken its place.
            job.invokeOnCompletion {
                synchronized(this) {
                    // The identity check keeps a finishing old job from clearing the reference of
                    // a newer job.
                    if (startJob === job) startJob = null
                }
            }
        }
    }

    // runs the block until it reports success, waiting between failed attempts
    private suspend fun retry(attempts: Int, block: suspend (Int) -> Boolean) {
        // With 3 attempts that all fail, the sequence is fail, wait 15 s, fail, wait, fail, wait,
        // and then it returns without success. The delay also runs after the last failure.
        for (attempt in 0 until attempts) {
            if (block(attempt)) return
            delay(RETRY_INTERVAL)
        }
    }

    /**
     * The job is cancelled without waiting for it. The service is captured in a local, so a later
     * swap of provider does not change which service is awaited.
     */
    private fun stopPositionProvider() {
        startJob?.cancel()
        startJob = null
        val stoppingProvider = provider
        sdkScope.launch {
            val outcome = stoppingProvider.awaitPosition()
            if (outcome is Outcome.Failure) storeException(outcome.error as Exception)
        }
    }

    /**
     * Besides stop, this drops the provider callbacks, including the one addAccuracyListener
     * registered. reset uses it, as does the removal of the last accuracy listener.
     */
    private fun stopProvider() {
        stop()
        provider.clearCallbacks()
    }

    private fun disposeProvider() {
        provider.notifyChanged()
    }

    override fun stop() {
        // Computed before the lock is taken; after reset has cleared the listeners this yields the
        // BALANCED default.
        val newLevel = computeAccuracyLevel()
        synchronized(this) {
            stopPositionProvider()
            disposeProvider()
            setStatus(PositionProviderStatus.DISABLED)
            level = newLevel
        }
    }

    open val isProviderEnabled: Boolean get() = provider.isAvailable()

    override fun isRunning(): Boolean = provider.isActive()

    /**
     * BALANCED is passed as the default when no listener is registered; otherwise the level with
     * the largest weight wins.
     */
    private fun computeAccuracyLevel(): PositioningAccuracyLevel = synchronized(accuracyListeners) {
        accuracyListeners.map { it.accuracyLevel }
            .maxByOrDefault(PositioningAccuracyLevel.BALANCED) { it.weight }
    }

    override fun resetState() {
        allLocations.set(true)
    }

    override fun requestUpdate() {
        restartRequested.set(true)
    }

    override fun getPositionSource(): LocationSource = providerStrategy

    override fun reset() {
        synchronized(accuracyListeners) { accuracyListeners.clear() }
        stopProvider()
    }

    /**
     * Only a listener that was not already present has any effect. The first one registers the
     * status listener, refreshes the background strategy and adds the accuracy callback. Every new
     * listener then recomputes the level and restarts.
     */
    override fun addAccuracyListener(listener: PositioningAccuracyProvider) {
        synchronized(accuracyListeners) {
            if (accuracyListeners.add(listener)) {
                if (accuracyListeners.size == 1) {
                    startPositionProviderIfPermitted()
                    updateBackgroundStrategy()
                    provider.addCallback { updateAccuracyLevel() }
                }
                level = computeAccuracyLevel()
                start()
            }
        }
    }

    override fun setAccuracyLevel(newAccuracyLevel: PositioningAccuracyLevel) {
        this.level = newAccuracyLevel
        start()
    }

    override fun startWithHighestAccuracyRequestedByListeners(intervalMillis: Long) {
        // A positive interval defers the recompute and restart on sdkScope; zero or a negative
        // value applies them at once.
        if (intervalMillis > 0L) {
            sdkScope.launch {
                delay(intervalMillis)
                level = computeAccuracyLevel()
                start()
            }
            return
        }
        level = computeAccuracyLevel()
        start()
    }

    override fun setListener(providerStrategy: LocationSource) {
        // An unchanged source is ignored. Otherwise the strategy is replaced first, and the switch
        // below returns early when the new source has the same provider type, so only the strategy
        // changes.
        if (this.providerStrategy == providerStrategy)
            return

        strategy = positionStrategyHandlerFactory.createStrategy(providerStrategy)

        switchToPositionProvider(providerStrategy.providerType)

        this.providerStrategy = providerStrategy
    }

    private fun switchToPositionProvider(providerType: PositionSourceType) {
        if (this.providerType == providerType)
            return

        // When the selector has no service for the type, nothing changes. stop runs before the
        // lock is taken, then the swap and restart happen together under it.
        positionProviderFactory.positionServiceFor(providerType)?.let { newPosProvider ->
            stop()

            synchronized(this) {
                provider = newPosProvider
                this.providerType = providerType

                // Registers the status listener on the new service before its job starts.
                startPositionProviderIfPermitted()

                // restart job so it runs on the new provider immediately
                restartPositionJob()
            }
        }
    }

    private fun startPositionProviderIfPermitted() {
        if (stationLookupInformer.isStationLookupEnabled() && ensurePermission()) {
            provider.addListener { setStatus(it) }
        }
    }

    private fun updateBackgroundStrategy() {
        // Acts only while tracking. The strategy is rebuilt only when the name differs, so an
        // unchanged one keeps its own state.
        if (isTracking) {
            val name = backgroundHighAccuracyStrategyName()
            if (accuracyStrategy.strategyName != name) {
                accuracyStrategy = accuracyStrategyFactory.createStrategy(name)
            }
        }
    }

    fun processEvent(position: PositionEvent) {
        // A rejected event raises LocationServiceUnavailableEvent, sets RESOLUTION_REQUIRED and
        // reaches no listener. An accepted one is delivered, sets ENABLED and may switch on high
        // accuracy.
        if (!locationVerifier.isPermittedEvent(position)) {
            stateChangeEventListener(LocationServiceUnavailableEvent)
            setStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
            return
        } else {
            notifyListeners(position)
            setStatus(PositionProviderStatus.ENABLED)
            if (accuracyStrategy.shouldRequestHighAccuracy(level, position, isTracking)) accuracyStrategy.apply()
        }
    }

    private fun onPositionReceived(position: PositionEvent) {
        logPositionReceived(position)
        if (!locationVerifier.isAcceptedEvent(position)) {
            processEvent(position)
            // The strategy gets the current provider type, and through the listener set on success
            // it can call switchToPositionProvider.
            strategy.onPosition(position, providerType)
        }
    }

    override fun addExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(exceptionListener) {
            this.exceptionListener.add(listener)
        }
    }

    override fun removeExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(exceptionListener) {
            this.exceptionListener.remove(listener)
        }
    }

    override fun setFallbackEnabled(enabled: Boolean) {
        // Disabling does nothing; enabling re-registers the status listener only when someone is
        // listening.
        if (enabled && (accuracyListeners.isNotEmpty() || statusListeners.isNotEmpty())) {
            startPositionProviderIfPermitted()
        }
    }

    override fun addStatusListener(listener: PositionStatusListener) {
        synchronized(statusListeners) {
            statusListeners.add(listener)
        }
    }

    override fun removeAccuracyListener(listener: PositioningAccuracyProvider) {
        synchronized(accuracyListeners) {
            // Removing the last listener stops the provider. Otherwise the level is only lowered:
            // if the remaining maximum weight is below the current one, the level drops and start
            // runs; an equal or higher maximum leaves it unchanged.
            if (accuracyListeners.remove(listener)) {
                when {
                    accuracyListeners.isEmpty() -> {
                        stopProvider()
                        return
                    }

                    else -> {
                        val newAccuracy = computeAccuracyLevel()
                        if (newAccuracy.weight < level.weight) {
                            level = newAccuracy
                            start()
                        }
                    }
                }
            }
        }
    }

    fun ensurePermission(): Boolean {
        val enabled = isProviderEnabled
        // Availability of the current service stands for permission here; false also publishes
        // NO_PERMISSION.
        if (!enabled) setStatus(PositionProviderStatus.NO_PERMISSION)
        return enabled
    }

    private fun notifyListeners(location: PositionEvent) {
        // Iterates over a copy, so a listener that adds or removes accuracy listeners from onEvent
        // does not disturb the loop.
        ArrayList(accuracyListeners).forEach {
            it?.onEvent(location)
        }
    }

    private fun setStatus(newStatus: PositionProviderStatus) {
        // Repeated statuses are suppressed, so listeners hear only changes.
        if (status != newStatus) {
            status = newStatus
            notifyStatusListeners(statusListeners, newStatus)
        }
    }

    private fun notifyStatusListeners(listeners: Set<PositionStatusListener>, status: PositionProviderStatus) {
        synchronized(listeners) {
            listeners.forEach { it.onStatusChanged(status) }
        }
    }

    private fun logPositionReceived(position: PositionEvent) {
        // For example, a previous fix at second 1000 and now 1012 gives an interval of 12. The
        // field is then reset to 1012.
        deltaLastFix = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - deltaLastFix
        String.format(
            "Received position: (%s, %s, %.0f, %s), interval: %d seconds, level: <%s>",
            position.latitude,
            position.longitude,
            position.accuracy,
            position.locationProvider,
            deltaLastFix,
            level
        )
        deltaLastFix = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    private fun logLocationCount(
        positionEvents: List<PositionEvent>
    ) {
        // Single-event batches are not reported. timeSpan is the last minus the first timestamp in
        // milliseconds, so it assumes the batch is ordered by time.
        if (positionEvents.size > 1)
            trackingEventSender?.let { sink ->
                sink.onEvent(
                    DataEvent(
                        "location-count",
                        buildJsonObject {
                            put("count", positionEvents.size)
                            put("timeSpan", positionEvents.last().timestamp.toEpochMilli() - positionEvents.first().timestamp.toEpochMilli())
                        },
                        TrackingEventSource.APP,
                        serverClock.getTimer()
                    )
                )
            }
    }

    private fun storeException(exception: Exception, attempt: Int = 0) {
        // A status code is attached only for ApiException. The failure is then sent both as a data
        // event and, on sdkScope, as telemetry.
        val statusCode = (exception as? ApiException)?.statusCode?.toString()
        trackingEventSender?.let { sink ->
            sink.onEvent(
                DataEvent(
                    "error",
                    buildJsonObject {
                        put("type", "position monitor failure")
                        put("exception", exception::class.simpleName)
                        put("message", exception.message)
                        put("attempt", attempt)
                        if (statusCode != null) {
                            put("statusCode", statusCode)
                        }
                    },
                    TrackingEventSource.APP,
                    serverClock.getTimer()
                )
            )
        }
        sdkScope.launch {
            telemetryService.submitEvents(
                TelemetryEvent(
                    TelemetryEvent.Type.PositionMonitorFailure,
                    Instant.now(),
                    buildMap {
                        exception::class.simpleName?.let { put("error", it) }
                        exception.message?.let { put("message", it) }
                        put("attempt", attempt.toString())
                    }
                )
            )
        }
    }

    private fun handlePositionEvents(positionEvents: List<PositionEvent>) {
        logLocationCount(positionEvents)

        // For a batch of five events, only the fifth is handled unless resetState has been called;
        // an empty batch handles nothing.
        if (allLocations.get()) {
            positionEvents.forEach { event ->
                onPositionReceived(event)
            }
        } else {
            // check the last
            positionEvents.lastOrNull()
                ?.let {
                    onPositionReceived(it)
                }
        }
    }

    companion object {
        private const val TAG = "n"
        /**
         * Used together with RETRY_INTERVAL (milliseconds), so one start can take about 45 seconds
         * before it gives up.
         */
        private const val PROVIDER_INIT_ATTEMPTS = 3
        private const val RETRY_INTERVAL = 15000L
    }
}
