/*
 * Raises a LocationOutdated journey warning when start() is not called again within twelve
 * minutes. Each start() cancels the previous collecting job and stops the scheduler, schedules it
 * at now plus the timeout, and launches a coroutine that adds the warning on the first emission of
 * the scheduler flow. It then clears any warning already raised. stop() tears down the scheduler
 * and job but leaves warnings as they are.
 */
package com.zalririx.sdk.internal.services.tracking

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.addMillis
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class LocationOutdatedMonitor(
    private val warningManager: JourneyWarnings,
    private val ticker: Scheduler,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers,
) {
    /**
     * 12 minutes is 720000 ms, added to the current instant to get the deadline.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(12)

    private var job: Job? = null

    fun start() {
        // Turn off previous ticker
        job?.cancel()
        ticker.stop()

        // Schedule new ticker
        // After 12 minutes emit a warning that the location is outdated
        val newEnd = Instant.now().addMillis(timeoutMillis)
        ticker.scheduleAt(newEnd)

        job = sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
            // take(1) ends the collection after the first tick, so each start() adds the warning
            // at most once.
            ticker.getFlow().take(1)
                .onEach { emitWarning() }
                .collect()
        }

        // Runs after the new timer is armed, so restarting always clears a warning left by the
        // previous period.
        warningManager.removeWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }

    private fun emitWarning() {
        warningManager.addWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
    }

    fun stop() {
        ticker.stop()
        job?.cancel()
    }
}
