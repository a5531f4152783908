/*
 * Drives the journey state machine's transition function with hand-built events and compares the
 * states it returns. The after helper replays a sequence of events from a starting state and keeps
 * the current state whenever transition answers null. Direct calls to transition check that null
 * answer itself. One station, one stations-found event and one identity-compared tracker proxy are
 * shared by all tests, so states built in separate calls still compare equal.
 */
package com.zalririx.sdk.internal.stateMachine.domains

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.services.station.StationLookupState
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker.NotReady
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.ClosingRequirementsMetEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.NetworkConnectivityChangedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.StationsUpdatedEvent
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent.TrackerCreatedEvent
import java.lang.reflect.Proxy
import java.util.LinkedList
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.headAndTail

/** The journey state the SDK mirrors from the events its parts report (what its telemetry listener checks). */
@RunWith(RobolectricTestRunner::class)
class JourneyStateTransitionTest {
    /**
     * The only station here: every list, check-in parameter and Ready state is built from this one
     * object, so lists from separate calls hold the same element.
     */
    private val station = object : Station {
        override fun id() = "s1"
        override fun name() = "Central"
        override fun communities() = emptyList<Community>()
    }
    /**
     * Found carries the one-station list put through headAndTail, the same form the expected Ready
     * state is built with, so the two compare equal.
     */
    private val found = StationsUpdatedEvent(StationLookupState.Found(listOf<Station>(station).headAndTail()))
    /**
     * A TrackerConfig proxy that answers equals by identity, toString with "tracker" and every
     * other call with its identity hash, so a state holding it equals only a state holding this
     * same proxy.
     */
    private val tracker = Proxy.newProxyInstance(TrackerConfig::class.java.classLoader, arrayOf(TrackerConfig::class.java)) { proxy, method, args ->
        if (method.name == "equals") proxy === args!![0] else if (method.name == "toString") "tracker" else System.identityHashCode(proxy)
    } as TrackerConfig

    /**
     * Folds the events over the receiver, and a null from transition keeps the current state.
     * Example: Sync.after(found, checkIn) is transition(transition(Sync, found), checkIn), with
     * either step falling back to its input on null.
     */
    private fun JourneyStateWithTracker.after(vararg events: StateMachineEvent) =
        events.fold(this) { state, event -> transition(state, event) ?: state }

    @Test
    fun aJourneyGoesFromReadyThroughCheckInAndCheckOutToClosing() {
        // CheckingIn carries none of these values, so they only have to make a well-formed
        // check-in request.
        val checkIn = CheckInRequestedEvent(
            CheckInParamsWithPositions(
                CommunityIdRest("c1"), station, station, TicketSettings.create(ClassLevel.SECOND), LinkedList(),
                CheckInStationSource.Position(Instant.now(), GeoJsonPoint.create(8.5, 47.4), 5f),
                false, null, emptyList(), Continuation(EmptyCoroutineContext) { }
            )
        )
        // Each assertion replays the whole chain from Sync, so every later state is reached only
        // through the states asserted before it.
        val sync = JourneyStateWithTracker.Sync
        assertEquals(JourneyStateWithTracker.Ready(listOf<Station>(station).headAndTail()), sync.after(found))
        assertEquals(JourneyStateWithTracker.CheckingIn, sync.after(found, checkIn))
        assertEquals(JourneyStateWithTracker.Tracking(tracker), sync.after(found, checkIn, TrackerCreatedEvent(tracker)))
        // A CheckOutState built with false moves Tracking to CheckingOut with the
        // NO_CHECKOUT_LOCATION reason, and the tracker stays in the state.
        assertEquals(
            JourneyStateWithTracker.CheckingOut(tracker, setOf(CheckingOutReason.NO_CHECKOUT_LOCATION)),
            sync.after(found, checkIn, TrackerCreatedEvent(tracker), CheckOutState(false)),
        )
        // Closing keeps the same tracker that TrackerCreatedEvent put into Tracking.
        assertEquals(
            JourneyStateWithTracker.Closing(tracker),
            sync.after(found, checkIn, TrackerCreatedEvent(tracker), CheckOutState(false), ClosingRequirementsMetEvent),
        )
    }

    @Test
    fun notReadyReasonsFollowTheirRules() {
        // A lost location service takes a ready journey out of ready.
        val ready = JourneyStateWithTracker.Sync.after(found)
        // Called without after, so a null from transition would fail here instead of passing as an
        // unchanged state.
        assertEquals(
            NotReady(setOf(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)),
            transition(ready, PositionProviderStatusChangedEvent(false, true, LocationPermissionChecker.LocationPermission.FINE)),
        )
        // Connectivity back after a transient reason: stations are loaded again.
        assertEquals(
            NotReady(setOf(NotReadyReason.LOADING_STATIONS)),
            transition(NotReady(setOf(NotReadyReason.CONNECTIVITY)), NetworkConnectivityChangedEvent(true, false)),
        )
        // Stations make a journey ready only when nothing else holds it back.
        assertEquals(ready, transition(NotReady(setOf(NotReadyReason.NO_NEARBY_STATION)), found))
        // assertNull checks the no-change answer itself: EXPIRED_CLIENT is still in the set, so
        // found leaves this NotReady state as it is.
        assertNull(transition(NotReady(setOf(NotReadyReason.EXPIRED_CLIENT, NotReadyReason.NO_NEARBY_STATION)), found))
    }

    @Test
    fun aJourneyIdleForLocationStaysIdleWhenTheNetworkReturns() {
        val off = PositionProviderStatusChangedEvent(false, true, LocationPermissionChecker.LocationPermission.FINE)
        // This is the same location-off event as in the not-ready test, but from Tracking it gives
        // TrackingIdle and keeps the tracker.
        val idle = JourneyStateWithTracker.Tracking(tracker).after(off)
        assertEquals(JourneyStateWithTracker.TrackingIdle(tracker, setOf(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)), idle)
        // after turns a null into the unchanged state, so this passes whether transition ignores
        // the connectivity event here or returns an equal TrackingIdle.
        assertEquals(idle, idle.after(NetworkConnectivityChangedEvent(true, false)))
    }
}
