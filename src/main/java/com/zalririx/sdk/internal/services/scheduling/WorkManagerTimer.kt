/*
 * Implements Scheduler on top of WorkManager. scheduleAt enqueues a delayed one-shot TickerWorker
 * job tagged with workTag, and TickerWorker then chooses the timer to start from that tag. start
 * pushes a tick into a shared flow that getFlow exposes to collectors.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.os.SystemClock
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.utils.durationBetween
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class WorkManagerTimer(
    private val workManager: WorkManager,
    private val workTag: String,
    private val diagnostics: (String) -> Unit,
) : Scheduler {

    /**
     * Replays the last tick to new collectors and keeps one extra buffer slot; because the oldest
     * tick is dropped on overflow, tryEmit in start never fails or suspends.
     */
    private val ticks = MutableSharedFlow<Unit>(1, 1, BufferOverflow.DROP_OLDEST)

    override fun now(): Instant =
        Instant.now()

    override fun scheduleAt(instant: Instant) {
        val delay = durationBetween(instant, Instant.now()).toMillis()

        diagnostics("starting timer")
        // Unique work named by workTag with REPLACE keeps at most one pending job per tag, so a
        // second scheduleAt cancels the earlier job and schedules a new one instead of adding
        // another.
        workManager.enqueueUniqueWork(
            workTag,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(TickerWorker::class.java)
                .addTag(workTag)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
        )
    }


    override fun stop() {
        diagnostics("stopping timer")
        workManager.cancelAllWorkByTag(workTag)
    }

    override fun getFlow(): SharedFlow<Unit> =
        ticks.asSharedFlow()

    override fun start() {
        ticks.tryEmit(Unit)
    }

    override fun getIntervalMillis(): Long =
        SystemClock.elapsedRealtime()
}
