/*
 * Acts as a suspending flush-result callback that ignores the result and starts the scheduler on
 * every call.
 */
package com.zalririx.sdk.internal.dagger

import com.zalririx.sdk.internal.services.scheduling.Scheduler
import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult

class ScheduledFlushLambda(private val scheduler: Scheduler) :
    suspend (FlushResult) -> Unit {

    override suspend fun invoke(flushResult: FlushResult) {
        scheduler.start()
    }
}
