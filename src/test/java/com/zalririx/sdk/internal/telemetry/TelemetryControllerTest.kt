/*
 * Starts a TelemetryController on a background scope with a replaying life-cycle flow, a journey
 * state flow and a submitter that only records which of its methods ran. The test thread drives
 * both flows and then reads the recorded calls in order. It waits with timeouts because the
 * controller reacts on Dispatchers.Default.
 */
package com.zalririx.sdk.internal.telemetry

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.clock.TimeSourceType
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Telemetry upload scheduled while the app is in front and no journey runs, cancelled once one starts. */
@RunWith(RobolectricTestRunner::class)
class TelemetryControllerTest {

    /**
     * A blocking queue lets the test thread wait, with poll timeouts, for calls made on the
     * controller's threads.
     */
    private val calls = LinkedBlockingQueue<String>()

    private val submitter = object : TelemetrySubmitter {
        override suspend fun cancelSubmission() { calls += "cancel" }
        override suspend fun submitEvents(instant: Instant) { calls += "submit" }
        override suspend fun submitEvents(event: TelemetryEvent) { calls += "record" }
    }

    /**
     * replay = 1 keeps the latest life-cycle event, so a collector that subscribes after an
     * emission still receives it.
     */
    private val lifeCycle = MutableSharedFlow<LifeCycleEvent>(replay = 1)

    private fun lifeCycle(state: LifeCycleEvent.LifeCycleState) =
        lifeCycle.tryEmit(LifeCycleEvent(state, ServerClockTime(TimeSourceType.DEVICE_TIME, Instant.now())))

    @Test
    fun uploadScheduledOnlyWhileInFrontWithoutJourneyAndCancelledByACheckIn() {
        val journey = MutableStateFlow<JourneyStateWithTracker>(JourneyStateWithTracker.Sync)
        val scope = CoroutineScope(Dispatchers.Default)
        TelemetryController(scope, lifeCycle, journey, submitter).start()

        // Nothing is decided before the app's life cycle is known; a start says nothing about it.
        lifeCycle(LifeCycleEvent.LifeCycleState.STARTED)
        assertNull(calls.poll(300, TimeUnit.MILLISECONDS))
        // Going to the background cancels any scheduled upload.
        lifeCycle(LifeCycleEvent.LifeCycleState.PASSIVATED)
        assertEquals("cancel", calls.poll(5, TimeUnit.SECONDS))

        // In front, with the journey still at Sync, the upload is scheduled.
        lifeCycle(LifeCycleEvent.LifeCycleState.ACTIVATED)
        assertEquals("submit", calls.poll(5, TimeUnit.SECONDS))
        // The same answer again schedules nothing new.
        lifeCycle(LifeCycleEvent.LifeCycleState.ACTIVATED)
        // Three hundred milliseconds without a call are taken to mean that the repeated event
        // scheduled nothing.
        assertNull(calls.poll(300, TimeUnit.MILLISECONDS))

        // A check-in that starts while the app is in front cancels the scheduled upload.
        journey.value = JourneyStateWithTracker.CheckingIn
        assertEquals("cancel", calls.poll(5, TimeUnit.SECONDS))
        // Cancelling the scope stops the controller's collectors so they do not outlive the test.
        scope.cancel()
    }
}
