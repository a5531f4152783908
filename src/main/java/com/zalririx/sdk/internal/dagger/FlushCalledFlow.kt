/*
 * Filters flush results so that a collector receives only those whose event type is CALLED, in
 * upstream order.
 */
package com.zalririx.sdk.internal.dagger

import com.zalririx.sdk.internal.services.tracking.flushing.FlushResult
import com.zalririx.sdk.internal.services.tracking.flushing.FlushState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlushCalledFlow(private val upstream: Flow<FlushResult>) : Flow<FlushResult> {
    override suspend fun collect(collector: FlowCollector<FlushResult>) {
        // Each collect call starts a new upstream collection, and every other state is dropped.
        upstream.collect { scheduledFlush ->
            if (scheduledFlush.flushEventType == FlushState.CALLED) {
                collector.emit(scheduledFlush)
            }
        }
    }
}
