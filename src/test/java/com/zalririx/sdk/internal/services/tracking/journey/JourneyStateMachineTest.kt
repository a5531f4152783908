/*
 * Drives a real JourneyStateManager, JourneyContext and TrackerService through check-in, tracking,
 * check-out and closing, with each outside service replaced by a reflective proxy that records or
 * answers calls. Tracker data enters through the listeners registered on the fake TrackingService,
 * stations through a JourneyStationListener and compatibility through a CompatibilityListener,
 * while JourneyTrackingHandler and JourneyStateCoordinator move the manager. Each listener
 * callback is written to shown as a short string, and the shared JourneyStateHolder gives the
 * resulting state. All coroutines run on Dispatchers.Unconfined, so a state change has happened by
 * the time the call causing it returns, which lets the tests assert right after each step.
 */
package com.zalririx.sdk.internal.services.tracking.journey

import android.Manifest
import android.content.Context
import android.location.LocationManager
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ClockMonitor
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.compatibility.CompatibilityService
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus
import com.zalririx.sdk.internal.services.device.DeviceCapabilityMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor
import com.zalririx.sdk.internal.services.device.BatteryStateSource
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer
import com.zalririx.sdk.internal.services.station.StationManager
import com.zalririx.sdk.internal.services.station.TimedStations
import com.zalririx.sdk.internal.services.tracking.TrackerService
import com.zalririx.sdk.internal.services.tracking.TrackingService
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.flushing.FlushListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.CompatibilityListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyStateCoordinator
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyStationListener
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyTrackingHandler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateFactory
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.SystemWallClock
import java.lang.reflect.Proxy
import java.util.EnumSet
import java.util.LinkedList
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The journey state machine as the SDK joins it: the tracking service's tracker data reaches the
 * tracker, whose handler moves the journey; stations reach it through the station listener.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyStateMachineTest {
    /**
     * Filled through the fake TrackingService's addListener; serverSends hands tracker data to
     * each of them.
     */
    private val trackerDataListeners = mutableListOf<TrackerDataListener>()
    /**
     * Each check-in that reached the TrackingService; a check-in the manager refuses never lands
     * here.
     */
    private val checkInsSent = mutableListOf<CheckInParamsWithPositions>()
    /**
     * Each FlushListener call as method name and tracker id, for example "markCalled t1".
     */
    private val flushMarks = mutableListOf<String>()
    /**
     * Each JourneyTracking.Listener callback as a string such as "READY [s1]", in the order the
     * journey reported them.
     */
    private val shown = mutableListOf<String>()
    /**
     * Events passed to the sink lambdas of both the coordinator and the tracking handler.
     */
    private val events = mutableListOf<StateMachineEvent>()
    private val stationCalls = mutableListOf<String>()
    /**
     * Shared by the StationLookupInformer and the manager; its state is what the tests compare at
     * the end.
     */
    private val holder = JourneyStateHolder()
    /**
     * The only station; its id s1 matches the station id trackerData uses.
     */
    private val station = object : Station {
        override fun id() = "s1"
        override fun name() = "Central"
        override fun communities() = emptyList<Community>()
    }

    private lateinit var manager: JourneyStateManager
    private lateinit var journey: JourneyContext

    /** Stand-in for the interfaces the journey only registers with or reads a value from. */
    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>?) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> type.simpleName
                else -> answer(method.name, args)
                    ?: if (method.returnType == java.lang.Boolean.TYPE) false else null
            }
        })

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric grants both location permissions and enables the GPS provider, so the
        // permission checker and the location manager report location as available.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // getTimer answers with the device's current time; every other SyncService method returns
        // null, or false where it returns a boolean.
        val serverClock = fake(SyncService::class.java) { name, _ ->
            if (name == "getTimer") ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.now()) else null
        }
        // Records registrations and check-ins and answers null, so a check-in gets no reply here;
        // the tests play the server's reply through serverSends or onTrackerData.
        val trackingService = fake(TrackingService::class.java) { name, args ->
            when (name) {
                "addListener" -> trackerDataListeners += args!![0] as TrackerDataListener
                "checkIn" -> checkInsSent += args!![0] as CheckInParamsWithPositions
            }
            null
        }
        // TrackerService is real and sits between the fake TrackingService and the handler set on
        // it below.
        val tracker = TrackerService(trackingService, serverClock)
        // The position provider reports itself running and connectivity reports wifi; the other
        // monitors answer null or false to everything.
        journey = JourneyContext(
            SystemWallClock.INSTANCE,
            tracker,
            fake(StationManager::class.java) { name, _ -> stationCalls += name; null },
            fake(PositionProvider::class.java) { name, _ -> if (name == "isRunning") true else null },
            fake(ConnectivityStatus::class.java) { name, _ -> if (name == "getConnection") ConnectivityEvent.Connection.wifi else null },
            fake(LifeCycleDeviceMonitor::class.java),
            BatteryStateSource(app, serverClock),
            fake(DeviceCapabilityMonitor::class.java),
            fake(ClockMonitor::class.java),
            fake(CompatibilityService::class.java),
            serverClock,
            AuthState.Authorized(null)
        )
        // Unconfined starts each launched coroutine in the calling thread, so the effects of a
        // call are already visible when it returns.
        val dispatchers = fake(CoroutineDispatchers::class.java) { _, _ -> Dispatchers.Unconfined }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Each call is logged with its first argument read as a TrackerId.
        val flushListener = fake(FlushListener::class.java) { name, args ->
            flushMarks += "$name ${(args!![0] as TrackerId).value()}"
            null
        }
        val permissions = LocationPermissionChecker(app)
        manager = JourneyStateManager(
            journey, JourneyStateFactory(), flushListener, permissions,
            StationLookupInformer(ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), "http://127.0.0.1/"), holder),
            holder, scope, dispatchers
        )
        // Coordinator and handler both take the manager, so they are created after it, and both
        // report state machine events into events.
        journey.postStateOperationsManager =
            JourneyStateCoordinator(journey, manager, fake(Scheduler::class.java), scope, dispatchers) { events += it }
        tracker.setTrackerListener(JourneyTrackingHandler(journey, manager, permissions, scope, dispatchers) { events += it })
        journey.listener = object : JourneyTracking.Listener {
            override fun onReady(nearbyStations: List<Station>) { shown += "READY ${nearbyStations.map { it.id() }}" }
            override fun onTracking(tracker: Tracker) { shown += "TRACKING ${tracker.trackerId?.value()}" }
            override fun onCheckingIn() { shown += "CHECKING_IN" }
            override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) { shown += "CHECKING_OUT $reasons" }
            override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) { shown += "TRACKING_IDLE $reasons" }
            override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) { shown += "NOT_READY $reasons" }
            override fun onClosing() { shown += "CLOSING" }
            override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) { shown += "CLOSED ${trackerId.value()} $closingSource" }
            override fun onSync() { shown += "SYNC" }
            // Warnings are not recorded, so shown holds only state callbacks.
            override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {}
        }
    }

    /**
     * Builds tracker t1 of community c1 at station s1; update lets a test set fields such as
     * checkedOutAt or closedAt on a copy.
     */
    private fun trackerData(update: (TrackerData) -> TrackerData = { it }) = update(
        TrackerData(TrackerId.create("t1"), CommunityIdRest("c1"), Instant.now(), "s1")
    )

    /**
     * Replays one server update to every registered listener, in registration order.
     */
    private fun serverSends(data: TrackerDataX) =
        trackerDataListeners.forEach { it.onTrackerDataX(data) }

    /**
     * Both station arguments are the same station, with a second-class ticket and a position fix;
     * the continuation appends the check-in's answer to answers, and getOrThrow rethrows if it
     * completes with a failure.
     */
    private fun checkIn(answers: MutableList<CheckInError?>) = manager.checkIn(
        CheckInParamsWithPositions(
            CommunityIdRest("c1"), station, station, TicketSettings.create(ClassLevel.SECOND), LinkedList(),
            CheckInStationSource.Position(Instant.now(), GeoJsonPoint.create(8.5, 47.4), 5f),
            false, null, emptyList(), Continuation(EmptyCoroutineContext) { answers += it.getOrThrow() }
        )
    )

    /** Ready once no tracker is open and stations are near, then check-in, tracking, check-out, closed. */
    private fun becomeReady() {
        // Pre-check-in data means no tracker is open; with no stations yet the journey reports
        // NOT_READY [LOADING_STATIONS].
        serverSends(TrackerDataPreCheckIn)
        // Stations arriving then make it READY [s1].
        JourneyStationListener(journey, manager).onStationChanged(TimedStations(Instant.now(), listOf(station)))
    }

    @Test
    fun aTrackerCheckedInAndOutTakesTheJourneyFromReadyToClosed() {
        becomeReady()
        // Accepted only because the journey is READY: it shows CHECKING_IN and reaches
        // checkInsSent.
        checkIn(mutableListOf())
        // The first tracker data for t1 moves CHECKING_IN to TRACKING.
        serverSends(trackerData())
        // A check-out time without a closing time gives CHECKING_OUT; the data holds no check-out
        // location, and the expected reason is NO_CHECKOUT_LOCATION.
        serverSends(trackerData { it.copy(checkedOutAt = Instant.now()) })
        // closedAt together with its source ends the journey as CLOSED t1 APP.
        serverSends(trackerData { it.copy(closedAt = Instant.now(), closingSource = JourneyTracking.ClosingSource.APP) })

        assertEquals(
            listOf(
                "NOT_READY [LOADING_STATIONS]", "READY [s1]", "CHECKING_IN", "TRACKING t1",
                "CHECKING_OUT [NO_CHECKOUT_LOCATION]", "CLOSED t1 APP"
            ),
            shown
        )
        assertEquals(1, checkInsSent.size)
        // Exactly two flush marks, in this order, and none for the closing update.
        assertEquals(listOf("markCalled t1", "markCheckedOut t1"), flushMarks)
        assertEquals(JourneyStateWithTracker.Closed(TrackerId.create("t1"), JourneyTracking.ClosingSource.APP), holder.state)
    }

    /** The check-in resolves its station from the lookup's results, so READY keeps the journey listening. */
    @Test
    fun theStationLookupStartedInSyncRunsOnInReady() {
        // Set before startSync, which is expected to register it with the StationManager, the only
        // station call the test allows.
        journey.stationMonitor = JourneyStationListener(journey, manager)
        manager.startSync()
        // Stations delivered through that same monitor once sync has started.
        journey.stationMonitor!!.onStationChanged(TimedStations(Instant.now(), listOf(station)))

        assertEquals("READY [s1]", shown.last())
        // One addListener and nothing else, so reaching READY must neither remove nor re-add the
        // station listener.
        assertEquals(listOf("addListener"), stationCalls)
    }

    @Test
    fun aCheckInRefusedAsTrackingElsewhereLeavesTheJourneyNotReady() {
        becomeReady()
        checkIn(mutableListOf())
        // The update carries no data, only an ApiException2; the test expects this code to turn
        // the journey NOT_READY with TRACKING_ELSEWHERE.
        trackerDataListeners.forEach { it.onTrackerData(null, ApiException2(67207185, "tracking elsewhere")) }

        assertEquals("NOT_READY [TRACKING_ELSEWHERE]", shown.last())
        assertEquals(JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)), holder.state)
        // Besides the state, the refusal must be reported through one of the event sinks.
        assertTrue(StateMachineEvent.TrackingElsewhereEvent in events)
    }

    /** The server refuses the tracker for the app's version; the compatibility check then finds the app current. */
    @Test
    fun anExpiredClientReasonClearsWhenTheCompatibilityCheckFindsTheAppCurrent() {
        becomeReady()
        checkIn(mutableListOf())
        // A different error code, which the test expects to give EXPIRED_CLIENT.
        trackerDataListeners.forEach { it.onTrackerData(null, ApiException2(67207184, "app version not allowed")) }
        assertEquals("NOT_READY [EXPIRED_CLIENT]", shown.last())

        // LATEST clears EXPIRED_CLIENT; the stations from becomeReady are still known, so the
        // journey goes straight back to READY [s1].
        CompatibilityListener(manager, JourneyWarnings()).onCompatibilityChanged(CompatibilityRest.LATEST)

        assertEquals("READY [s1]", shown.last())
    }

    @Test
    fun anUnsupportedAppVersionIsAddedToTheReasonsOfAJourneyNotReady() {
        // Pre-check-in data only, no stations, so the journey waits in NOT_READY
        // [LOADING_STATIONS].
        serverSends(TrackerDataPreCheckIn)
        assertEquals("NOT_READY [LOADING_STATIONS]", shown.last())

        // UNSUPPORTED adds a reason without dropping the one already there.
        CompatibilityListener(manager, JourneyWarnings()).onCompatibilityChanged(CompatibilityRest.UNSUPPORTED)

        // EnumSet prints in enum declaration order, so this string depends on LOADING_STATIONS
        // being declared before EXPIRED_CLIENT, not on the order the reasons were added.
        assertEquals("NOT_READY [LOADING_STATIONS, EXPIRED_CLIENT]", shown.last())
        // Set equality ignores order here.
        assertEquals(
            JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.LOADING_STATIONS, JourneyTracking.NotReadyReason.EXPIRED_CLIENT)),
            holder.state
        )
    }

    @Test
    fun aCheckInBeforeTheJourneyIsReadyIsAnsweredInvalidAndNotSent() {
        val answers = mutableListOf<CheckInError?>()
        // No tracker data or stations have arrived, so the journey is in no state that accepts a
        // check-in.
        checkIn(answers)

        // The answer is already in the list because the refusal is delivered during
        // manager.checkIn itself.
        assertEquals(listOf<CheckInError>(CheckInError.InvalidState), answers)
        assertTrue(checkInsSent.isEmpty())
        assertTrue(shown.isEmpty())
    }
}
