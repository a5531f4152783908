/*
 * Tests the be-out service against proxy fakes. The controller and scheduler record calls as
 * strings, the scheduler supplies the test's current time and a tick flow, the HTTP adapter
 * answers every call with null, and the tracker config reports enabled tracker t1. The init block
 * registers a transition listener. It then uses the state listener the service handed to the
 * controller to mark tracker t1 as tracking, so server statuses for t1 are the ones that count.
 * All dispatchers are Unconfined, so each notification or tick is handled before the call returns.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.api.services.beout.from
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.tracking.TrackerConfig
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A server "out" status for the tracked journey plans the be-out countdown; an "in" status aborts it. */
class BeOutServiceImplTest {
    private val calls = mutableListOf<String>()
    private var stateListener: BeOutStateListener? = null
    private var now = Instant.ofEpochMilli(1_000_000)
    private val ticks = MutableSharedFlow<Unit>()

    private fun <T> fake(type: Class<T>, answer: (String, Array<out Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> answer(method.name, args)
            }
        })

    /**
     * The service's state listener is captured here. Any other controller call is logged as its
     * name and arguments.
     */
    private val controller = fake(BeOutController::class.java) { name, args ->
        if (name == "setStateListener") stateListener = args!![0] as BeOutStateListener
        else calls += "$name ${args?.joinToString()}"
        null
    }
    /**
     * An interval of 0 and the shared tick flow let the test fire the scheduler by hand with emit.
     */
    private val ticker = fake(Scheduler::class.java) { name, args ->
        when (name) {
            "now" -> now
            "getIntervalMillis" -> 0L
            "getFlow" -> ticks
            else -> { calls += "ticker $name ${args?.joinToString() ?: ""}".trim(); null }
        }
    }
    private val dispatchers = fake(CoroutineDispatchers::class.java) { _, _ -> Dispatchers.Unconfined }
    private val tracker = fake(TrackerConfig::class.java) { name, _ ->
        when (name) {
            "getTrackerId" -> TrackerId.create("t1")
            "isEnabled" -> true
            "getStartDelay" -> Duration.ofMillis(60_000)
            else -> null
        }
    }
    private val service = BeOutServiceImpl(
        fake(BeOutHttpAdapter::class.java) { _, _ -> null },
        controller, ticker, CoroutineScope(Dispatchers.Unconfined), dispatchers
    )
    private val transitions = mutableListOf<BeOutTransition>()

    init {
        service.registerBeOutServiceListener(object : BeOutServiceListener {
            override fun handleTransition(transition: BeOutTransition) {
                transitions += transition
            }
        })
        // This needs the service constructor to have set its state listener, or !! throws.
        stateListener!!.onJourneyState(JourneyStateWithTracker.Tracking(tracker))
    }

    /**
     * Every status carries a countdown of 30000 ms and user u1.
     */
    private fun status(status: String, updatedAt: Long, trackerId: String = "t1"): BeOutNotificationPayload =
        BeOutNotificationPayload.from(mapOf(
            "status" to status, "updatedAt" to "$updatedAt", "countdownDuration" to "30000",
            "trackerId" to trackerId, "userId" to "u1"
        ))!!

    @Test
    fun anOutStatusPlansTheCountdownAndAnInStatusAbortsIt() {
        // The planned time 1_030_000 equals the scheduler's now, 1_000_000, plus the 30_000 ms
        // countdown.
        val at = Instant.ofEpochMilli(1_030_000)
        service.handleNotification(status("out", 500))

        assertEquals(at, (service.beOutState as BeOutState.Planned).at)
        assertEquals(at, (transitions.single() as BeOutTransition.Scheduled).targetState.at)
        // The time is scheduled both on the scheduler and on the controller.
        assertTrue(calls.contains("ticker scheduleAt $at"))
        assertTrue(calls.contains("scheduleAt $at"))

        service.handleNotification(status("in", 600))
        assertEquals(BeOutState.NotPlanned, service.beOutState)
        assertEquals(BeOutAbortReason.systemInitiated, (transitions.last() as BeOutTransition.Aborted).reason)
        assertTrue(calls.contains("abort systemInitiated"))
    }

    @Test
    fun olderUpdatesAndOtherTrackersDoNotPlan() {
        // The out at 400 is older than the in at 500, and the out at 700 names tracker t2, so none
        // of the three plans anything or causes a transition.
        service.handleNotification(status("in", 500))
        service.handleNotification(status("out", 400))
        service.handleNotification(status("out", 700, trackerId = "t2"))

        assertEquals(BeOutState.NotPlanned, service.beOutState)
        assertEquals(emptyList<BeOutTransition>(), transitions)
    }

    @Test
    fun aDueCountdownOnAStaleStatusAsksForAFreshOneAndIsPerformedWhenThatFails() {
        service.handleNotification(status("out", 500))
        now = Instant.ofEpochMilli(1_100_000)
        // now 1_100_000 is past the planned 1_030_000, so the emitted tick finds the countdown
        // due.
        runBlocking { ticks.emit(Unit) }

        // the fake server answers nothing, so the fresh status request fails
        assertTrue(calls.toString(), calls.contains("logEvent requesting status"))
        assertTrue(transitions.last() is BeOutTransition.Performed)
    }
}
