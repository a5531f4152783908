package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.adapters.https.adapters.CommunityAdapter
import com.zalririx.sdk.internal.adapters.sqlite.EventsDelightAdapter
import com.zalririx.sdk.internal.adapters.sqlite.TrackerSqliteAdapter
import com.zalririx.sdk.internal.dagger.StorageModule
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.heartbeat.HeartbeatController
import com.zalririx.sdk.internal.services.monitor.MonitorRegistryImpl
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor
import com.zalririx.sdk.internal.services.motionData.MotionDataSource
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.DefaultCoroutineDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A checked-in tracker checked out by its user, as the tracking service runs its processor. */
@RunWith(RobolectricTestRunner::class)
class TrackerProcessorTest {
    private val storage = StorageModule()
    /**
     * One database backs both adapters, so what the processor writes through them is what the test
     * reads back.
     */
    private val database = storage.provideDatabaseAdapter(storage.provideSqlDriver(RuntimeEnvironment.getApplication()))
    private val events = EventsDelightAdapter(database)
    private val trackers = TrackerSqliteAdapter(database)
    /**
     * Only single telemetry events are recorded; the other submitter calls do nothing.
     */
    private val telemetry = mutableListOf<TelemetryEvent>()
    private val stateEvents = mutableListOf<StateMachineEvent>()
    /**
     * Every TrackerDataX passed to the listener's onTrackerDataX, in order.
     */
    private val reported = mutableListOf<TrackerDataX>()

    /** Stand-in for the services the processor only starts, stops or registers with here. */
    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>?) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> type.simpleName
                else -> answer(method.name, args)
            }
        })

    private val telemetrySubmitter = object : TelemetrySubmitter {
        override suspend fun cancelSubmission() = Unit
        override suspend fun submitEvents(instant: Instant) = Unit
        override suspend fun submitEvents(event: TelemetryEvent) { telemetry += event }
    }

    /**
     * Reads up to 10 stored events of the tracker and keeps only their classes, so assertions
     * check kind and order.
     */
    private fun storedEvents(id: TrackerId) = events.getEventBatch(id, 10).events.map { it::class.java }

    @Test
    fun userCheckOutIsRecordedAndTheTrackerClosesOnceItsCheckoutLocationIsIn() {
        val app = RuntimeEnvironment.getApplication()
        val id = TrackerId.create("tracker-1")
        // Stored before the processor is built, so the state updates it makes later apply to an
        // existing row.
        val checkedIn = TrackerData(id, null, Instant.ofEpochMilli(1_000), "s1", "Central")
        trackers.insertTrackerData(checkedIn)
        // getTimer answers with server-clock time at the current instant; every other call returns
        // null.
        val clock = fake(SyncService::class.java) { name, _ ->
            if (name == "getTimer") ServerClockTime(TimeSourceType.SERVER_CLOCK, Instant.now()) else null
        }
        // Coroutines launched here run on the test thread until they first suspend.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val warnings = JourneyWarnings()
        val listener = fake(TrackerDataListener::class.java) { name, args ->
            if (name == "onTrackerDataX") reported += args!![0] as TrackerDataX
            null
        }
        val sink = TrackingEventBuffer(events, id)
        val processor = TrackerProcessor(
            app, clock, MonitorRegistryImpl(), MutableSharedFlow(), fake(CheckoutWarningScheduler::class.java),
            fake(HeartbeatController::class.java), trackers, sink, fake(MotionDataProcessor::class.java), checkedIn, scope,
            LocationOutdatedMonitor(warnings, fake(Scheduler::class.java), scope, DefaultCoroutineDispatchers()),
            listener, emptyFlow(), warnings, fake(CommunityAdapter::class.java), telemetrySubmitter,
            fake(MotionDataSource::class.java), { stateEvents += it },
        )
        // The buffer needs the processor and the processor needs the buffer, so the link is made
        // after construction and before start.
        sink.attachState(processor)
        processor.start(TrackerStateProvider.TrackingPhase.CHECKED_IN)

        // Checkout is a suspend call, so runBlocking waits for it to finish before the checks.
        runBlocking { processor.checkoutWithFlag(false, CheckoutReason.USER_ACTION) }
        assertEquals(listOf(CheckoutEvent::class.java), storedEvents(id))
        val checkout = events.getEventBatch(id, 10).events.single() as CheckoutEvent
        assertEquals(CheckoutReason.USER_ACTION, checkout.reason)
        assertEquals(TrackingEventSource.USER, checkout.source)
        // The stored tracker is now in CHECKOUT, not yet closed.
        assertEquals(TrackerState.CHECKOUT, trackers.selectTrackerIds().single().state)
        // Exactly one telemetry event was sent, with reason userAction.
        assertEquals(mapOf("reason" to "userAction"), telemetry.single().data)

        // The checkout location was the last reason left: the tracker closes.
        processor.addCheckingOutReason(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
        assertEquals(listOf(CheckoutEvent::class.java, CloseEvent::class.java), storedEvents(id))
        // The last data reported to the listener carries the CLOSING state.
        assertEquals(TrackerState.CLOSING, (reported.last() as TrackerData).state)
    }
}
